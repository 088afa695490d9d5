/*
 * Sends clicks on tvLogout and btnCancel in WifiLogoutActivity's layout to onViewClicked, passing
 * the clicked view. The constructor finds and wires both views, throwing if either id is missing.
 * unbind, allowed only once, removes both listeners so the views stop calling into the activity.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class WifiLogoutActivity_ViewBinding implements Unbinder {
  private WifiLogoutActivity target;

  private View logoutView;

  private View cancelView;

  public WifiLogoutActivity_ViewBinding(final WifiLogoutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    cancelView = view;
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
    // The anonymous listeners capture the constructor's target parameter, so the
    // setOnClickListener(null) calls that follow are what stop callbacks, not this assignment.
    target = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
