/*
 * Makes a title-less dialog whose only content is an indeterminate ProgressBar. The constructor is
 * private, so callers go through Builder.create().setContext(...).build() and then show the result
 * themselves.
 */
package com.priribex.hait.online.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs; touches outside it don't close it.
 */
public class LoadingDialog extends Dialog {

  private LoadingDialog(Context context) {
    super(context);
    // Window features must be requested before content is added, so this call has to stay ahead of
    // setContentView or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(new ProgressBar(context));
    // Only outside touches are ignored; the dialog stays cancelable by the back key.
    setCanceledOnTouchOutside(false);
  }

  public static class Builder {
    private ContextThemeWrapper context;

    public static Builder create() {
      return new Builder();
    }

    public Builder setContext(ContextThemeWrapper context) {
      this.context = context;
      return this;
    }

    public LoadingDialog build() {
      return new LoadingDialog(context);
    }
  }
}
