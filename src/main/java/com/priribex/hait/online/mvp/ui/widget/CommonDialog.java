/*
 * Gathers a title, a content line, a hint, a confirm label and a confirm listener through chained
 * setters. show() then builds and shows a platform AlertDialog from them in one step. The content
 * and hint become one message, joined by a newline, and cancel only closes the dialog.
 */
package com.priribex.hait.online.mvp.ui.widget;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

/**
 * A title, a content line with a hint under it, and a confirm button beside cancel.
 */
public class CommonDialog {

  public static class Builder {
    private final ContextThemeWrapper context;
    private String title;
    private String content;
    private String hint;
    private String confirmText;
    private View.OnClickListener confirmListener;

    public Builder(ContextThemeWrapper context) {
      this.context = context;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    public Builder setHint(String hint) {
      this.hint = hint;
      return this;
    }

    public Builder setConfirmText(String confirmText) {
      this.confirmText = confirmText;
      return this;
    }

    public Builder setOnConfirmClickListener(View.OnClickListener confirmListener) {
      this.confirmListener = confirmListener;
      return this;
    }

    /**
     * Set the listener, content and hint before a confirm tap. The lambda calls confirmListener
     * directly and hands it the dialog's positive button as the clicked view. A null content or
     * hint is concatenated as the text "null".
     */
    public void show() {
      new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content + "\n" + hint)
        .setPositiveButton(confirmText, (dialog, which) -> confirmListener.onClick(((AlertDialog) dialog).getButton(which)))
        .setNegativeButton(android.R.string.cancel, null)
        .show();
    }
  }
}
