package com.priribex.hait.online.mvp.presenter;

import a.a.b_2;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.NewsContract;
import com.jess.arms.b.d;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a NewsPresenter from the providers it holds. Every call to b() constructs a new
 * presenter.
 */
public final class NewsPresenterFactory implements b_2 {
  private javax.a.a_2<RxErrorHandler> rxErrorHandler;

  private javax.a.a_2<NewsContract.NewsModelContract> model;

  private javax.a.a_2<NewsContract.NewsView> rootView;

  private javax.a.a_2<Application> application;

  private javax.a.a_2<d> imageLoader;

  @Override
  public Object b() {
    return createPresenter();
  }
  public NewsPresenter createPresenter() {
    return provideNewsPresenter(model, rootView, rxErrorHandler, application, imageLoader);
  }

  public static NewsPresenter provideNewsPresenter(
      javax.a.a_2<NewsContract.NewsModelContract> model,
      javax.a.a_2<NewsContract.NewsView> rootView,
      javax.a.a_2<RxErrorHandler> rxErrorHandler,
      javax.a.a_2<Application> application,
      javax.a.a_2<d> imageLoader) {
    // Model and view go in through the constructor. The error handler, application and image
    // loader are set afterwards, so the constructor cannot use them.
    NewsPresenter instance = new NewsPresenter(model.b(), rootView.b());
    NewsPresenterInjector.setRxErrorHandler(instance, rxErrorHandler.b());
    NewsPresenterInjector.setApplication(instance, application.b());
    NewsPresenterInjector.setImageLoader(instance, imageLoader.b());
    return instance;
  }
  /**
   * Skips field injection: the returned presenter gets only its model and view.
   */
  public static NewsPresenter newInstance(NewsContract.NewsModelContract model, NewsContract.NewsView rootView) {
    return new NewsPresenter(model, rootView);
  }

}
