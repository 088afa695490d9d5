/*
 * Connects tvUpdatePwd and tvEdit in WifiAccountActivity's layout to onViewClicked. The views are
 * stored in fields and their listeners are set in the constructor, and unbind undoes this exactly
 * once.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

/**
 * The update-password and edit views both call onViewClicked, which must branch on the
 * view's id.
 */
public final class WifiAccountActivity_ViewBinding implements Unbinder {
  private WifiAccountActivity target;

  private View editView;

  private View updatePwdView;

  public WifiAccountActivity_ViewBinding(final WifiAccountActivity target, View source) {
    this.target = target;

    View view;
    // tvUpdatePwd is bound before tvEdit, so a missing tvEdit throws only after tvUpdatePwd's
    // listener is in place; unbind clears them in the same order.
    view = Utils.findRequiredView(source, R.id.tvUpdatePwd, "method 'onViewClicked'");
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onViewClicked'");
    editView = view;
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
    // A second call finds target null and throws rather than dereferencing views that were already
    // cleared.
    target = null;

    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
