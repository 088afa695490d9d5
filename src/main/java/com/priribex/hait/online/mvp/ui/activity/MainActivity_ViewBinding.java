/*
 * Wires four bottom-bar views to MainActivity.onViewClicked and keeps each view so unbind can
 * detach its listener later. The constructor looks up each id in source, and every listener passes
 * on the clicked view, so onViewClicked must branch on v to tell the four apart.
 */
package com.priribex.hait.online.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeView;

  private View lobbyView;

  private View messageView;

  private View mineView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if fl_bottom_home is absent from source, and the quoted text names
    // the bound method in that error message.
    view = Utils.findRequiredView(source, R.id.fl_bottom_home, "method 'onViewClicked'");
    homeView = view;
    // Each listener captures the constructor's target parameter, not the field, so only clearing
    // the listener in unbind lets the view stop holding the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bottom_lobby, "method 'onViewClicked'");
    lobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bottom_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bottom_mine, "method 'onViewClicked'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    homeView.setOnClickListener(null);
    homeView = null;
    lobbyView.setOnClickListener(null);
    lobbyView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
