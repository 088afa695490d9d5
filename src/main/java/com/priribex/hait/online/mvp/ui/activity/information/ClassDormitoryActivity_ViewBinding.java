/*
 * Keeps the three bound views in fields so unbind can strip their debouncing listeners. unbind
 * also clears target first, so it can run only once.
 */
package com.priribex.hait.online.mvp.ui.activity.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

/**
 * Binds the class, dormitory and phone views to ClassDormitoryActivity.handlerClick, which
 * branches on the clicked view.
 */
public final class ClassDormitoryActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind call is detected.
   */
  private ClassDormitoryActivity target;

  private View classView;

  private View dormitoryView;

  private View phoneView;

  public ClassDormitoryActivity_ViewBinding(final ClassDormitoryActivity target, View source) {
    this.target = target;

    View view;
    // The ids iv_acd_class, iv_acd_dormitory and tv_acd_phone must all exist in source, or
    // findRequiredView throws with the quoted method name in its message.
    view = Utils.findRequiredView(source, R.id.iv_acd_class, "method 'handlerClick'");
    classView = view;
    // The listener holds the constructor's target parameter directly, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_acd_dormitory, "method 'handlerClick'");
    dormitoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acd_phone, "method 'handlerClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view drops its listener before its field is nulled. Reversing the two steps would leave
    // no reference through which to clear the listener.
    classView.setOnClickListener(null);
    classView = null;
    dormitoryView.setOnClickListener(null);
    dormitoryView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
