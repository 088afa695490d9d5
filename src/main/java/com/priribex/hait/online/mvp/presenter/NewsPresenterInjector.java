/*
 * Writes the three values that NewsPresenterFactory supplies after construction straight into
 * NewsPresenter fields, which must be visible within this package; each call replaces any earlier
 * value without a null check.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsPresenterInjector {

  public static void setRxErrorHandler(NewsPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.mErrorHandler = rxErrorHandler;
  }

  public static void setApplication(NewsPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setAppManager(NewsPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

}
