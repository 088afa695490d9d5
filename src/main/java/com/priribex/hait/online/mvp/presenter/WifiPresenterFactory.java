/*
 * Assembles WifiPresenter instances for dependency injection in the same way as the News factory.
 * get() runs createPresenter(), which passes the five stored providers to the static
 * provideWifiPresenter. That method reads each provider once and constructs the presenter from the
 * model and view. It then sets the error handler, application and app manager through
 * WifiPresenterInjector, in that order, so every call gives a new presenter.
 */
package com.priribex.hait.online.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.WifiContract;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WifiPresenterFactory implements Factory<WifiPresenter> {
  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<WifiContract.WifiModelContract> model;

  private javax.inject.Provider<WifiContract.WifiView> rootView;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<AppManager> appManager;

  /**
   * Providers are stored without being read, so none of them is resolved until get() or
   * createPresenter() runs.
   */
  public WifiPresenterFactory(
      javax.inject.Provider<WifiContract.WifiModelContract> model,
      javax.inject.Provider<WifiContract.WifiView> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AppManager> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.appManager = appManager;
  }

  @Override
  public WifiPresenter get() {
    return createPresenter();
  }

  public WifiPresenter createPresenter() {
    return provideWifiPresenter(model, rootView, rxErrorHandler, application, appManager);
  }

  public static WifiPresenter provideWifiPresenter(
      javax.inject.Provider<WifiContract.WifiModelContract> model,
      javax.inject.Provider<WifiContract.WifiView> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AppManager> appManager) {
    // Model and view are the only constructor arguments; the other three dependencies are assigned
    // afterwards, so the constructor cannot see the injected values.
    WifiPresenter instance = new WifiPresenter(model.get(), rootView.get());
    WifiPresenterInjector.setRxErrorHandler(instance, rxErrorHandler.get());
    WifiPresenterInjector.setApplication(instance, application.get());
    WifiPresenterInjector.setAppManager(instance, appManager.get());
    return instance;
  }
  /**
   * Bypasses injection: the error handler, application and app manager are not set here.
   */
  public static WifiPresenter newInstance(WifiContract.WifiModelContract model, WifiContract.WifiView rootView) {
    return new WifiPresenter(model, rootView);
  }

}
