/*
 * Binds the single tvHeaderEntry view of NewsActivity's layout to handlerClick. unbind removes the
 * listener so the view no longer calls into the activity.
 */
package com.priribex.hait.online.mvp.ui.activity.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View headerEntryView;

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // A missing tvHeaderEntry makes findRequiredView throw, and its message names handlerClick as
    // the binding that failed.
    view = Utils.findRequiredView(source, R.id.tvHeaderEntry, "method 'handlerClick'");
    headerEntryView = view;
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

    headerEntryView.setOnClickListener(null);
    headerEntryView = null;
  }
}
