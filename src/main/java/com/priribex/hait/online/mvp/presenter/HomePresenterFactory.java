/*
 * Builds HomePresenter instances from six javax.inject providers, as a dagger Factory. The
 * constructor only stores the providers, get delegates to create, and the static provideInstance
 * does the work. It builds the presenter from the model and the view, then has
 * HomePresenterInjector write the error handler, application, image loader and app manager into
 * its fields. Each get call asks every provider again and builds a new presenter, so this factory
 * keeps no instance of its own.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.HomeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterFactory implements dagger.internal.Factory<HomePresenter> {
  private javax.inject.Provider<HomeContract.HomeModelContract> modelProvider;

  private javax.inject.Provider<HomeContract.HomeView> viewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * The providers are only stored here, and nothing is fetched until get or create runs. A null
   * provider is not checked here and would fail only inside provideInstance.
   */
  public HomePresenterFactory(javax.inject.Provider<HomeContract.HomeModelContract> modelProvider,javax.inject.Provider<HomeContract.HomeView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    this.modelProvider=modelProvider;
    this.viewProvider=viewProvider;
    this.errorHandlerProvider=errorHandlerProvider;
    this.applicationProvider=applicationProvider;
    this.imageLoaderProvider=imageLoaderProvider;
    this.appManagerProvider=appManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return create();
  }
  /**
   * Does the same as get and passes the providers this factory stored to the static builder.
   */
  public com.priribex.hait.online.mvp.presenter.HomePresenter create(){return provideInstance(modelProvider,viewProvider,errorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider);
}

  /**
   * The order matters: the model and view go to the constructor first, and the other four values
   * are written into fields afterwards. While the HomePresenter constructor runs, this method has
   * not yet set those four fields.
   */
  public static com.priribex.hait.online.mvp.presenter.HomePresenter provideInstance(javax.inject.Provider<HomeContract.HomeModelContract> modelProvider,javax.inject.Provider<HomeContract.HomeView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    HomePresenter homePresenter=new HomePresenter(modelProvider.get(),viewProvider.get());
    HomePresenterInjector.injectErrorHandler(homePresenter,errorHandlerProvider.get());
    HomePresenterInjector.injectApplication(homePresenter,applicationProvider.get());
    HomePresenterInjector.injectImageLoader(homePresenter,imageLoaderProvider.get());
    HomePresenterInjector.injectAppManager(homePresenter,appManagerProvider.get());
    return homePresenter;
  }

  /**
   * Builds a presenter from ready values and skips the four field injections, so the error
   * handler, application, image loader and app manager stay as the constructor leaves them.
   */
  public static com.priribex.hait.online.mvp.presenter.HomePresenter newInstance(HomeContract.HomeModelContract modelContract,HomeContract.HomeView view){return new HomePresenter(modelContract, view);
  }
}
