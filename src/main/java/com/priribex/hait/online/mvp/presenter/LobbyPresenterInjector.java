/*
 * Static helpers that assign one dependency each into a LobbyPresenter field, called by
 * LobbyPresenterFactory right after construction. Any value, null included, is stored without a
 * check, and the fields must be reachable from this package.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LobbyPresenterInjector {
  public static void injectErrorHandler(
      LobbyPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      LobbyPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(
      LobbyPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      LobbyPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
