/*
 * Wires seven views of WifiHomeActivity's layout, from tvHeadEntry to fl_wifi_appointment, to a
 * single onViewClicked method. The constructor binds the views one at a time in a fixed order,
 * storing each in its own field and attaching a listener that passes on the clicked view. unbind
 * clears the listeners in the same order, one call per binding. Since every view ends in the same
 * method, onViewClicked has to branch on the view it receives, and each new view here needs both a
 * field and a matching pair of lines in unbind.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class WifiHomeActivity_ViewBinding implements Unbinder {
  private WifiHomeActivity target;

  private View headEntryView;

  private View wifiNameView;

  private View loginAboutView;

  private View experienceView;

  private View logoutView;

  private View timeView;

  private View appointmentView;

  public WifiHomeActivity_ViewBinding(final WifiHomeActivity target, View source) {
    this.target = target;

    View view;
    // Order matters on failure. If, say, fl_wifi_logout is missing, the constructor throws after
    // the first four views already have listeners, and no binding object is returned through which
    // unbind could clear them.
    view = Utils.findRequiredView(source, R.id.tvHeadEntry, "method 'onViewClicked'");
    headEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_name, "method 'onViewClicked'");
    wifiNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_login_about, "method 'onViewClicked'");
    loginAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wifi_experience, "method 'onViewClicked'");
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wifi_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wifi_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wifi_appointment, "method 'onViewClicked'");
    appointmentView = view;
    // The last of the seven bindings; any view added after it must also be cleared in unbind, or
    // its listener would keep calling the activity after unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is the guard against a second unbind; the seven views are then
    // released one at a time.
    target = null;

    headEntryView.setOnClickListener(null);
    headEntryView = null;
    wifiNameView.setOnClickListener(null);
    wifiNameView = null;
    loginAboutView.setOnClickListener(null);
    loginAboutView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
  }
}
