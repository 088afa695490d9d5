package com.priribex.hait.online.mvp.presenter;

import a.a.b_2;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.WifiContract;
import com.jess.arms.b.d;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WifiPresenterFactory implements b_2 {
  private javax.a.a_2<RxErrorHandler> rxErrorHandler;

  private javax.a.a_2<WifiContract.WifiModelContract> model;

  private javax.a.a_2<WifiContract.WifiView> rootView;

  private javax.a.a_2<Application> application;

  private javax.a.a_2<d> imageLoader;

  @Override
  public Object b() {
    return createPresenter();
  }

  /**
   * The providers are read on every call, so each call yields a new WifiPresenter.
   */
  public WifiPresenter createPresenter() {
    return provideWifiPresenter(model, rootView, rxErrorHandler, application, imageLoader);
  }

  public static WifiPresenter provideWifiPresenter(
      javax.a.a_2<WifiContract.WifiModelContract> model,
      javax.a.a_2<WifiContract.WifiView> rootView,
      javax.a.a_2<RxErrorHandler> rxErrorHandler,
      javax.a.a_2<Application> application,
      javax.a.a_2<d> imageLoader) {
    // Only model and view are constructor arguments. The rest arrive after construction, so the
    // constructor cannot use them.
    WifiPresenter instance = new WifiPresenter(model.b(), rootView.b());
    WifiPresenterInjector.setRxErrorHandler(instance, rxErrorHandler.b());
    WifiPresenterInjector.setApplication(instance, application.b());
    WifiPresenterInjector.setImageLoader(instance, imageLoader.b());
    return instance;
  }
  /**
   * Bypasses injection: the error handler, application and image loader are not set here.
   */
  public static WifiPresenter newInstance(WifiContract.WifiModelContract model, WifiContract.WifiView rootView) {
    return new WifiPresenter(model, rootView);
  }

}
