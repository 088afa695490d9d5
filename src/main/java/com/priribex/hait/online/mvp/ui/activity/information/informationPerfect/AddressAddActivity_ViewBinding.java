/*
 * Wires the address-add screen's two clickable views, the address hint and the submit button, to
 * the activity's single handlerClick method, and undoes that wiring on unbind. The constructor
 * must run against an inflated layout that contains both ids. unbind is then called once, and a
 * second call throws.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  private View addressHintView;

  private View submitView;

  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_aaa_address_hint, "method 'handlerClick'");
    addressHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aaa_submit, "method 'handlerClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks an instance that is already unbound, so a repeated unbind fails fast
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addressHintView.setOnClickListener(null);
    addressHintView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
