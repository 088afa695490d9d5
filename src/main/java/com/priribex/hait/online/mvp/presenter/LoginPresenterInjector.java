/*
 * Static setters that write one dependency each into a LoginPresenter field, used by
 * LoginPresenterFactory straight after construction. Values are assigned as given, null included,
 * and the fields must be reachable from this package.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterInjector {
  public static void injectErrorHandler(
      LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      LoginPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(
      LoginPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      LoginPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
