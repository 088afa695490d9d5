/*
 * Writes the three values that WifiPresenterFactory supplies after construction straight into
 * WifiPresenter fields, overwriting each without checks.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WifiPresenterInjector {

  public static void setRxErrorHandler(WifiPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.mErrorHandler = rxErrorHandler;
  }

  public static void setApplication(WifiPresenter instance, Application application) {
    // The application goes into mApplication here, while NewsPresenter uses a field named
    // application.
    instance.mApplication = application;
  }

  public static void setAppManager(WifiPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

}
