/*
 * Collects a message and a listener, then build() returns a created but not yet shown AlertDialog,
 * which the caller must show.
 */
package com.priribex.hait.online.mvp.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A message with one OK button; it can't be dismissed any other way.
 */
public class MessageDialog {
  private final Context context;
  private String message;
  private View.OnClickListener listener;

  public MessageDialog(Context context) {
    this.context = context;
  }

  public MessageDialog setMessage(String message) {
    this.message = message;
    return this;
  }

  public MessageDialog setOnClickListener(View.OnClickListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * With setCancelable(false), neither the back key nor an outside touch closes the dialog. The OK
   * tap passes the positive button to the listener, which must be set by then.
   */
  public AlertDialog build() {
    return new AlertDialog.Builder(context)
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)))
      .create();
  }
}
