/*
 * Connects four views of the enrollment screen (the type, time and count hints and the submit
 * button) to one click handler on the activity, which must tell them apart by the clicked view's
 * id. Each view is fetched by id from the source view, so construction throws if the layout lacks
 * any of them. unbind reverses the wiring and may run only once.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class EnrollmentActivity_ViewBinding implements Unbinder {
  private EnrollmentActivity target;

  private View typeHintView;

  private View timeHintView;

  private View countHintView;

  private View submitView;

  public EnrollmentActivity_ViewBinding(final EnrollmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ae_type_hint, "method 'handlerClick'");
    typeHintView = view;
    // The anonymous listener captures the constructor's final target parameter, not the field, so
    // it keeps the activity reachable until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ae_time_hint, "method 'handlerClick'");
    timeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ae_count_hint, "method 'handlerClick'");
    countHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ae_submit, "method 'handlerClick'");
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

    // Removing the listeners is what actually drops the views' references to the activity; nulling
    // the target field above would not do that alone.
    typeHintView.setOnClickListener(null);
    typeHintView = null;
    timeHintView.setOnClickListener(null);
    timeHintView = null;
    countHintView.setOnClickListener(null);
    countHintView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
