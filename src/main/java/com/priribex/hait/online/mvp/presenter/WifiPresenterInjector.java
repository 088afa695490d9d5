package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns presenter fields directly, with no checks on the arguments.
 */
public final class WifiPresenterInjector {

  public static void setRxErrorHandler(WifiPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void setApplication(WifiPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * WifiPresenter keeps the image loader in a field named imageLoader, not appManager as in the
   * other injectors.
   */
  public static void setImageLoader(WifiPresenter instance, d imageLoader) {
    instance.imageLoader = imageLoader;
  }

}
