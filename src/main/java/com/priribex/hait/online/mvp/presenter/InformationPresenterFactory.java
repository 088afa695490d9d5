/*
 * Builds InformationPresenter instances for dagger from six stored javax.inject providers. get and
 * create lead to the static provideInstance, which constructs the presenter from the current model
 * and view. It then passes the error handler, application, image loader and app manager to
 * InformationPresenterInjector, which writes each one into a field. No instance is cached, so
 * every get builds a fresh presenter and asks each provider once more.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.InformationContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InformationPresenterFactory implements dagger.internal.Factory<InformationPresenter> {
  private javax.inject.Provider<InformationContract.InformationModelContract> modelProvider;

  private javax.inject.Provider<InformationContract.InformationView> viewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only keeps the providers. No provider is called until a presenter is requested, and null
   * arguments are not rejected at this point.
   */
  public InformationPresenterFactory(javax.inject.Provider<InformationContract.InformationModelContract> modelProvider,javax.inject.Provider<InformationContract.InformationView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    this.modelProvider=modelProvider;
    this.viewProvider=viewProvider;
    this.errorHandlerProvider=errorHandlerProvider;
    this.applicationProvider=applicationProvider;
    this.imageLoaderProvider=imageLoaderProvider;
    this.appManagerProvider=appManagerProvider;
  }

  @Override
  public InformationPresenter get() {
    return create();
  }
  /**
   * Does the same as get and hands the stored providers to provideInstance.
   */
  public com.priribex.hait.online.mvp.presenter.InformationPresenter create(){return provideInstance(modelProvider,viewProvider,errorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider);
}

  /**
   * Fetches the model and view first for the constructor, then fetches and injects the remaining
   * four values in a fixed order. A failure in any provider stops the build before the presenter
   * is returned.
   */
  public static com.priribex.hait.online.mvp.presenter.InformationPresenter provideInstance(javax.inject.Provider<InformationContract.InformationModelContract> modelProvider,javax.inject.Provider<InformationContract.InformationView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    InformationPresenter informationPresenter=new InformationPresenter(modelProvider.get(),viewProvider.get());
    InformationPresenterInjector.injectErrorHandler(informationPresenter,errorHandlerProvider.get());
    InformationPresenterInjector.injectApplication(informationPresenter,applicationProvider.get());
    InformationPresenterInjector.injectImageLoader(informationPresenter,imageLoaderProvider.get());
    InformationPresenterInjector.injectAppManager(informationPresenter,appManagerProvider.get());
    return informationPresenter;
  }

  /**
   * Constructs a presenter from given values only. The four field injections are not done here, so
   * a caller that needs those fields must set them through InformationPresenterInjector.
   */
  public static com.priribex.hait.online.mvp.presenter.InformationPresenter newInstance(InformationContract.InformationModelContract modelContract,InformationContract.InformationView view){return new InformationPresenter(modelContract, view);
  }
}
