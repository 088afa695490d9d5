/*
 * Sends clicks on the single photo view of InformationActivity to its handlerClick method, and
 * unbind removes that listener again.
 */
package com.priribex.hait.online.mvp.ui.activity.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View photoView;

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_ai_photo is not in source.
    view = Utils.findRequiredView(source, R.id.tv_ai_photo, "method 'handlerClick'");
    photoView = view;
    // Repeated quick taps are filtered before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind passes this check, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
