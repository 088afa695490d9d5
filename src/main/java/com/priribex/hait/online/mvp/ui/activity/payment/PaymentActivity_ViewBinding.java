/*
 * Sends clicks on btn_ap_loan and btn_ap_pay in PaymentActivity's layout to the one handlerClick
 * method, which gets the clicked view. The views are found and wired in the constructor. unbind,
 * which may be called only once, removes both listeners and drops the references.
 */
package com.priribex.hait.online.mvp.ui.activity.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View loanButton;

  private View payButton;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ap_loan, "method 'handlerClick'");
    loanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerClick(v);
      }
    });
    // If btn_ap_pay is missing, construction throws after btn_ap_loan already has its listener.
    view = Utils.findRequiredView(source, R.id.btn_ap_pay, "method 'handlerClick'");
    payButton = view;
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

    loanButton.setOnClickListener(null);
    loanButton = null;
    payButton.setOnClickListener(null);
    payButton = null;
  }
}
