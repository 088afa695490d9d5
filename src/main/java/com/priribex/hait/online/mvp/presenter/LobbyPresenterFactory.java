/*
 * Builds LobbyPresenter instances for dagger, taking its model and view from providers of the
 * ApplyContract types. The constructor stores six providers, get and create lead to
 * provideInstance, and provideInstance constructs the presenter and then has
 * LobbyPresenterInjector fill four fields. Every get builds a separate presenter and calls each
 * provider again.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.ApplyContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LobbyPresenterFactory implements dagger.internal.Factory<LobbyPresenter> {
  private javax.inject.Provider<ApplyContract.ApplyModelContract> modelProvider;

  private javax.inject.Provider<ApplyContract.ApplyView> viewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them, so any failure from a provider shows up only when a
   * presenter is built.
   */
  public LobbyPresenterFactory(javax.inject.Provider<ApplyContract.ApplyModelContract> modelProvider,javax.inject.Provider<ApplyContract.ApplyView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    this.modelProvider=modelProvider;
    this.viewProvider=viewProvider;
    this.errorHandlerProvider=errorHandlerProvider;
    this.applicationProvider=applicationProvider;
    this.imageLoaderProvider=imageLoaderProvider;
    this.appManagerProvider=appManagerProvider;
  }

  @Override
  public LobbyPresenter get() {
    return create();
  }
  /**
   * Does the same as get, passing this factory's stored providers to the static builder.
   */
  public LobbyPresenter create(){
    return provideInstance(modelProvider,viewProvider,errorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider);
  }
  /**
   * The model and view go to the constructor first. The error handler, application, image loader
   * and app manager are injected afterwards, in that order, before the presenter is returned.
   */
  public static LobbyPresenter provideInstance(javax.inject.Provider<ApplyContract.ApplyModelContract> modelProvider,javax.inject.Provider<ApplyContract.ApplyView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    LobbyPresenter lobbyPresenter=new LobbyPresenter(modelProvider.get(),viewProvider.get());
    LobbyPresenterInjector.injectErrorHandler(lobbyPresenter,errorHandlerProvider.get());
    LobbyPresenterInjector.injectApplication(lobbyPresenter,applicationProvider.get());
    LobbyPresenterInjector.injectImageLoader(lobbyPresenter,imageLoaderProvider.get());
    LobbyPresenterInjector.injectAppManager(lobbyPresenter,appManagerProvider.get());
    return lobbyPresenter;
  }

  /**
   * Returns a presenter built only from the model and view. Its four injected fields stay unset
   * unless LobbyPresenterInjector is called on it.
   */
  public static com.priribex.hait.online.mvp.presenter.LobbyPresenter newInstance(ApplyContract.ApplyModelContract modelContract,ApplyContract.ApplyView view){return new LobbyPresenter(modelContract, view);
  }
}
