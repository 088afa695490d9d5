/*
 * Binds the exit, version-hint, update-password and forget views of SettingActivity to one
 * handlerClick method, which receives the clicked view and must branch on it. The view references
 * are kept only so unbind can remove the listeners again.
 */
package com.priribex.hait.online.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View exitView;

  private View versionHintView;

  private View updatePasswordView;

  private View forgetView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing tv_as_exit id makes findRequiredView throw, and the quoted string names
    // handlerClick in that message.
    view = Utils.findRequiredView(source, R.id.tv_as_exit, "method 'handlerClick'");
    exitView = view;
    // Rapid repeat taps are filtered by the debouncing listener before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_as_version_hint, "method 'handlerClick'");
    versionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_as_update_password, "method 'handlerClick'");
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_as_forget, "method 'handlerClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because target is already null. The listeners hold the activity
    // through the captured constructor parameter, so each is cleared before its view field is
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    exitView.setOnClickListener(null);
    exitView = null;
    versionHintView.setOnClickListener(null);
    versionHintView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
