/*
 * Connects two views of LobbySearchActivity's layout, tvHeaderEntry and toolbar_back, to the
 * activity's handlerClick. The constructor finds each view, stores it in a field and sets a
 * listener that passes on the clicked view. unbind later removes those listeners. Because both
 * views share one handler, handlerClick must tell them apart by the view it is given.
 */
package com.priribex.hait.online.mvp.ui.activity.lobby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class LobbySearchActivity_ViewBinding implements Unbinder {
  private LobbySearchActivity target;

  private View toolbarBackView;

  private View headerEntryView;

  public LobbySearchActivity_ViewBinding(final LobbySearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvHeaderEntry, "method 'handlerClick'");
    headerEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'handlerClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Setting target to null first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    headerEntryView.setOnClickListener(null);
    headerEntryView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
