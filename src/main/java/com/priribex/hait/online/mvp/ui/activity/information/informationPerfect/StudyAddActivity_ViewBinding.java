/*
 * Binds the study-add screen's education, start and finish hints and its submit button to the
 * activity's shared handlerClick, then unbinds them in the same order. The submit id btn_ai_submit
 * also appears in other screens' bindings. Each lookup searches only the source view passed in, so
 * ids need only be unique within this layout. Construction fails if any of the four views is
 * absent.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class StudyAddActivity_ViewBinding implements Unbinder {
  private StudyAddActivity target;

  private View educationHintView;

  private View startHintView;

  private View finishHintView;

  private View submitView;

  public StudyAddActivity_ViewBinding(final StudyAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ai_education_hint, "method 'handlerClick'");
    educationHintView = view;
    // Each click passes the View itself, so handlerClick must branch on its id to tell the four
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_start_hint, "method 'handlerClick'");
    startHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_finish_hint, "method 'handlerClick'");
    finishHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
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
    // Target is cleared before the listeners so that a repeat call is rejected by the check above.
    target = null;

    educationHintView.setOnClickListener(null);
    educationHintView = null;
    startHintView.setOnClickListener(null);
    startHintView = null;
    finishHintView.setOnClickListener(null);
    finishHintView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
