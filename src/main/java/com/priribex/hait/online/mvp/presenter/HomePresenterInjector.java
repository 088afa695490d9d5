/*
 * Static helpers that each write one dependency straight into a field of a given HomePresenter.
 * HomePresenterFactory calls all four right after it constructs the presenter. Each value, null
 * included, is assigned as given, and the target fields must be reachable from this package.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterInjector {
  public static void injectErrorHandler(
      HomePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      HomePresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(
      HomePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      HomePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
