/*
 * Assembles NewsPresenter instances for dependency injection. The factory stores five providers,
 * and get() goes through createPresenter() to the static provideNewsPresenter. That method reads
 * every provider once per call and builds the presenter from the model and view. It then passes
 * the presenter to NewsPresenterInjector to set the error handler, application and app manager, so
 * each get() yields a separate presenter.
 */
package com.priribex.hait.online.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.NewsContract;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a NewsPresenter from the providers it holds. Every call to get() constructs a new
 * presenter.
 */
public final class NewsPresenterFactory implements Factory<NewsPresenter> {
  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<NewsContract.NewsModelContract> model;

  private javax.inject.Provider<NewsContract.NewsView> rootView;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<AppManager> appManager;

  /**
   * Only stores the providers; none is read here, so a provider that fails does so later, when
   * get() runs.
   */
  public NewsPresenterFactory(
      javax.inject.Provider<NewsContract.NewsModelContract> model,
      javax.inject.Provider<NewsContract.NewsView> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AppManager> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.appManager = appManager;
  }

  @Override
  public NewsPresenter get() {
    return createPresenter();
  }
  public NewsPresenter createPresenter() {
    return provideNewsPresenter(model, rootView, rxErrorHandler, application, appManager);
  }

  public static NewsPresenter provideNewsPresenter(
      javax.inject.Provider<NewsContract.NewsModelContract> model,
      javax.inject.Provider<NewsContract.NewsView> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AppManager> appManager) {
    // Model and view go in through the constructor. The error handler, application and app
    // manager are set afterwards, so the constructor cannot use them.
    NewsPresenter instance = new NewsPresenter(model.get(), rootView.get());
    // The three setters run in the order handler, application, app manager, and each provider is
    // read just before its value is assigned.
    NewsPresenterInjector.setRxErrorHandler(instance, rxErrorHandler.get());
    NewsPresenterInjector.setApplication(instance, application.get());
    NewsPresenterInjector.setAppManager(instance, appManager.get());
    return instance;
  }
  /**
   * Calls only the constructor and never reaches NewsPresenterInjector, so the caller must set the
   * three injected fields.
   */
  public static NewsPresenter newInstance(NewsContract.NewsModelContract model, NewsContract.NewsView rootView) {
    return new NewsPresenter(model, rootView);
  }

}
