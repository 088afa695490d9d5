/*
 * Hooks the family screen's submit button to the activity's handlerClick and releases that hook on
 * unbind.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class FamilyActivity_ViewBinding implements Unbinder {
  private FamilyActivity target;

  private View submitView;

  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout has no btn_af_submit, naming the handlerClick binding in the
    // message, so a layout change shows up at construction rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_af_submit, "method 'handlerClick'");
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
