/*
 * Static helpers that each write one dependency into a MessagePresenter field, called by
 * MessagePresenterFactory right after construction. The Application is written to a field named
 * application, while the error handler goes to mErrorHandler. Every value is assigned as given,
 * with no null check.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePresenterInjector {
  public static void injectErrorHandler(
      MessagePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      MessagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      MessagePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      MessagePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
