/*
 * Routes clicks on the content screen's submit button to handlerClick on the activity and removes
 * that route on unbind.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class PerfectContentActivity_ViewBinding implements Unbinder {
  private PerfectContentActivity target;

  private View submitView;

  public PerfectContentActivity_ViewBinding(final PerfectContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ai_submit, "method 'handlerClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Checking target makes unbind one-shot. The listener removal below is still needed because
    // the listener holds the activity through its captured parameter.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
