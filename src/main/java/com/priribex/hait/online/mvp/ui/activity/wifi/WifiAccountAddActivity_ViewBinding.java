/*
 * Binds tvKnowPrivacy and the button1 view to WifiAccountAddActivity's onViewClicked, and unbind
 * detaches both listeners once. The second id comes from the platform's android.R, not the app's
 * R, so the layout must use that framework id for the view to be found.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class WifiAccountAddActivity_ViewBinding implements Unbinder {
  private WifiAccountAddActivity target;

  private View knowPrivacyView;

  private View button1View;

  public WifiAccountAddActivity_ViewBinding(final WifiAccountAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvKnowPrivacy, "method 'onViewClicked'");
    knowPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up with android.R.id.button1; declaring the view with an app-defined id of the same
    // name would not match, and construction would throw.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'onViewClicked'");
    button1View = view;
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
    target = null;

    knowPrivacyView.setOnClickListener(null);
    knowPrivacyView = null;
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
