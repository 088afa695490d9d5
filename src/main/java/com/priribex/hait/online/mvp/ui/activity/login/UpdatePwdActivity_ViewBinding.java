/*
 * Connects the btn_ao_confirm and btn_fr_login views of UpdatePwdActivity's layout to its click
 * handler. Each view is kept in a field so that unbind can detach it later. The constructor fails
 * as soon as either id is missing from the source view.
 */
package com.priribex.hait.online.mvp.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

/**
 * Routes both the confirm and get-code buttons to handlerClick, which has to branch on the clicked
 * view's id.
 */
public final class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View confirmButton;

  private View getCodeButton;

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ao_confirm, "method 'handlerClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fr_login, "method 'handlerClick'");
    getCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener holds the constructor's own target parameter, not this field, so setting the
    // field to null alone would not stop clicks; only the setOnClickListener(null) calls below cut
    // the link to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    getCodeButton.setOnClickListener(null);
    getCodeButton = null;
  }
}
