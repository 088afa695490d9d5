/*
 * Routes clicks on the header entry and on the toolbar back view to
 * ClassMemberSearchActivity.handlerClick, which gets the clicked view and must tell the two apart
 * by it. Both views are kept so unbind can remove their listeners.
 */
package com.priribex.hait.online.mvp.ui.activity.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class ClassMemberSearchActivity_ViewBinding implements Unbinder {
  private ClassMemberSearchActivity target;

  private View headerEntryView;

  private View backView;

  public ClassMemberSearchActivity_ViewBinding(final ClassMemberSearchActivity target, View source
      ) {
    this.target = target;

    View view;
    // Binding fails with an exception naming handlerClick if tvHeaderEntry or toolbar_back is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tvHeaderEntry, "method 'handlerClick'");
    headerEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'handlerClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    headerEntryView.setOnClickListener(null);
    headerEntryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
