package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns presenter fields directly, with no checks, so a null argument is stored as is.
 */
public final class NewsPresenterInjector {

  public static void setRxErrorHandler(NewsPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void setApplication(NewsPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The image loader is stored in the field named appManager.
   */
  public static void setImageLoader(NewsPresenter instance, d imageLoader) {
    instance.appManager = imageLoader;
  }

}
