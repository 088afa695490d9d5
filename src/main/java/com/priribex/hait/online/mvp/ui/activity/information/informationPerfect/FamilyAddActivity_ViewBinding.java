/*
 * Binds the relation hint and submit button of the family-add screen to the activity's one
 * handlerClick method. Each view is kept in a field so unbind can detach its listener later. Both
 * views are required, and unbind clears the target first, so calling it again throws.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class FamilyAddActivity_ViewBinding implements Unbinder {
  private FamilyAddActivity target;

  private View relationHintView;

  private View submitView;

  public FamilyAddActivity_ViewBinding(final FamilyAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_afa_relation_hint, "method 'handlerClick'");
    relationHintView = view;
    // This debouncing listener drops a click that arrives before the previous click has been
    // dispatched, so a quick double tap reaches handlerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_afa_submit, "method 'handlerClick'");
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

    relationHintView.setOnClickListener(null);
    relationHintView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
