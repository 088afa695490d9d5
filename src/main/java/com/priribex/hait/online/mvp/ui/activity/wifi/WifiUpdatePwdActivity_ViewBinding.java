/*
 * Binds tv_awl_send_code, tv_submit and tv_awl_operator in WifiUpdatePwdActivity's layout to
 * onViewClicked, in that order. Each view is stored in a field for unbind, which clears the three
 * listeners in the same order. unbind may run only once per binding object.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

/**
 * The send-code, submit and operator views all go to onViewClicked, which must switch on the
 * view id.
 */
public final class WifiUpdatePwdActivity_ViewBinding implements Unbinder {
  private WifiUpdatePwdActivity target;

  private View sendCodeView;

  private View submitView;

  private View operatorView;

  public WifiUpdatePwdActivity_ViewBinding(final WifiUpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_awl_send_code is not in the layout, before any later view is bound.
    view = Utils.findRequiredView(source, R.id.tv_awl_send_code, "method 'onViewClicked'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Reached only if tv_awl_send_code was found; a missing tv_submit throws here and leaves the
    // send-code listener attached with no binding returned.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All three listeners share DebouncingOnClickListener's single gate, so after a tap on
    // send-code a very quick tap on tv_submit or tv_awl_operator can be dropped.
    view = Utils.findRequiredView(source, R.id.tv_awl_operator, "method 'onViewClicked'");
    operatorView = view;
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
    // The guard throws on a repeated unbind; after it, each view's listener is cleared before its
    // field is set to null.
    target = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    operatorView.setOnClickListener(null);
    operatorView = null;
  }
}
