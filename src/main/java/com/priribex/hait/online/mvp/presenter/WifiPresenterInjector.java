package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns presenter fields directly, with no checks on the arguments.
 */
public final class WifiPresenterInjector {

  public static void setRxErrorHandler(WifiPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.mErrorHandler = rxErrorHandler;
  }

  public static void setApplication(WifiPresenter instance, Application application) {
    instance.mApplication = application;
  }

  /**
   * WifiPresenter keeps the image loader in a field named imageLoader, not appManager as in the
   * other injectors.
   */
  public static void setImageLoader(WifiPresenter instance, AppManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

}
