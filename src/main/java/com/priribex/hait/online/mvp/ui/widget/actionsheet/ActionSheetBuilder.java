/*
 * Shows a platform list dialog with two fixed entries and a cancel button, and reports the tapped
 * entry's index to the listener.
 */
package com.priribex.hait.online.mvp.ui.widget.actionsheet;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

/**
 * The green-channel choices (student loans) with a cancel button; the chosen position goes to the
 * listener.
 */
public class ActionSheetBuilder {
  /**
   * The order is part of the contract, because an entry's index here is the actionId the listener
   * receives: 0 for the first, 1 for the second.
   */
  private static final String[] ACTIONS = {"生源地信用助学贷款", "校园地国家助学贷款"};

  private final ContextThemeWrapper context;
  private OnActionSheetSelectListener listener;

  public ActionSheetBuilder(ContextThemeWrapper context) {
    this.context = context;
  }

  public ActionSheetBuilder setListener(OnActionSheetSelectListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Set the listener before showing. Tapping a list item closes an AlertDialog, so the callback
   * runs once per dialog.
   */
  public void show() {
    new AlertDialog.Builder(context)
      .setItems(ACTIONS, (dialog, which) -> listener.onSelect(which))
      .setNegativeButton(android.R.string.cancel, null)
      .show();
  }
}
