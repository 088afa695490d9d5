/*
 * Routes clicks on iv_anh_back and iv_anh_go_background in NavigationHomeActivity's layout to
 * handlerClick, passing the clicked view. Binding happens in the constructor and is undone once by
 * unbind, which removes both listeners and drops the stored views.
 */
package com.priribex.hait.online.mvp.ui.activity.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class NavigationHomeActivity_ViewBinding implements Unbinder {
  private NavigationHomeActivity target;

  private View backView;

  private View goBackgroundView;

  public NavigationHomeActivity_ViewBinding(final NavigationHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_anh_back, "method 'handlerClick'");
    backView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // has been posted. That gate is shared by every such listener, so a fast tap on one view can
    // swallow a tap on the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_anh_go_background, "method 'handlerClick'");
    goBackgroundView = view;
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

    backView.setOnClickListener(null);
    backView = null;
    goBackgroundView.setOnClickListener(null);
    goBackgroundView = null;
  }
}
