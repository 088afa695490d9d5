/*
 * Connects the study home screen's submit button to handlerClick on the activity and disconnects
 * it on unbind.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class StudyHomeActivity_ViewBinding implements Unbinder {
  private StudyHomeActivity target;

  private View submitView;

  public StudyHomeActivity_ViewBinding(final StudyHomeActivity target, View source) {
    this.target = target;

    View view;
    // Looks up btn_ai_submit only within this screen's source view and throws if it is missing, so
    // the id shared with other screens does not clash.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
