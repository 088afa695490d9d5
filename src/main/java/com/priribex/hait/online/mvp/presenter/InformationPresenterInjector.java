/*
 * Static setters that put each dependency into an InformationPresenter field directly, called by
 * InformationPresenterFactory right after construction. No check is made, so a null argument
 * leaves the field null. The target fields must be reachable from this package.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InformationPresenterInjector {
  public static void injectErrorHandler(
      InformationPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      InformationPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(
      InformationPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      InformationPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
