package com.priribex.hait.online.mvp.ui.widget.actionsheet;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.priribex.hait.online.R;

/**
 * A list of the R.array.action_sheet_items choices with a cancel button.
 */
public class ActionSheetBuilder {
  private final ContextThemeWrapper context;
  private OnActionSheetSelectListener listener;

  public ActionSheetBuilder(ContextThemeWrapper context) {
    this.context = context;
  }

  public ActionSheetBuilder setListener(OnActionSheetSelectListener listener) {
    this.listener = listener;
    return this;
  }

  public void show() {
    new AlertDialog.Builder(context)
      .setItems(R.array.action_sheet_items, (dialog, which) -> listener.onSelect(which))
      .setNegativeButton(android.R.string.cancel, null)
      .show();
  }
}
