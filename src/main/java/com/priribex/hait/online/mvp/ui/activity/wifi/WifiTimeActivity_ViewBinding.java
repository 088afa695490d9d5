/*
 * Wires one view to WifiTimeActivity and keeps it in a field so that unbind can later remove its
 * listener and release it.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

/**
 * Binds only tvAccount to onViewClicked on WifiTimeActivity.
 */
public final class WifiTimeActivity_ViewBinding implements Unbinder {
  private WifiTimeActivity target;

  private View accountView;

  public WifiTimeActivity_ViewBinding(final WifiTimeActivity target, View source) {
    this.target = target;

    View view;
    // The layout must contain tvAccount, or construction throws.
    view = Utils.findRequiredView(source, R.id.tvAccount, "method 'onViewClicked'");
    accountView = view;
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
    // Setting target to null makes a second unbind throw; the listener held its own copy of the
    // activity, so clearing it below is what detaches the view.
    target = null;

    accountView.setOnClickListener(null);
    accountView = null;
  }
}
