/*
 * Builds MessagePresenter instances for dagger from six providers held in final fields. get calls
 * create, and create calls the static provideInstance, which constructs the presenter from the
 * model and view. provideInstance then has MessagePresenterInjector set the error handler,
 * application, image loader and app manager. The model provider is typed with a wildcard, so a
 * provider of any MessageModelContract subtype is accepted, and the value it returns is passed to
 * the constructor. The static newFactory builds the factory itself rather than a presenter.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.MessageContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePresenterFactory implements dagger.internal.Factory<MessagePresenter> {
  /**
   * Declared as ? extends, so a provider of a concrete model subtype can be stored here without a
   * cast.
   */
  private final javax.inject.Provider<? extends MessageContract.MessageModelContract> modelProvider;

  private final javax.inject.Provider<MessageContract.MessageView> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only stores the providers; because the fields are final, they cannot be replaced after
   * construction.
   */
  public MessagePresenterFactory(javax.inject.Provider<? extends MessageContract.MessageModelContract> modelProvider,javax.inject.Provider<MessageContract.MessageView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    this.modelProvider=modelProvider;
    this.viewProvider=viewProvider;
    this.errorHandlerProvider=errorHandlerProvider;
    this.applicationProvider=applicationProvider;
    this.imageLoaderProvider=imageLoaderProvider;
    this.appManagerProvider=appManagerProvider;
  }

  @Override
  public MessagePresenter get() {
    return create();
  }
  /**
   * Does the same as get, passing the six final providers to the static builder.
   */
  public com.priribex.hait.online.mvp.presenter.MessagePresenter create(){return provideInstance(modelProvider,viewProvider,errorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider);
}

  /**
   * The presenter is constructed from the model and view before any of the four field injections,
   * which run in the order shown. Each call fetches fresh values from every provider.
   */
  public static com.priribex.hait.online.mvp.presenter.MessagePresenter provideInstance(javax.inject.Provider<? extends MessageContract.MessageModelContract> modelProvider,javax.inject.Provider<MessageContract.MessageView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    MessagePresenter messagePresenter=new MessagePresenter(modelProvider.get(),viewProvider.get());
    MessagePresenterInjector.injectErrorHandler(messagePresenter,errorHandlerProvider.get());
    MessagePresenterInjector.injectApplication(messagePresenter,applicationProvider.get());
    MessagePresenterInjector.injectImageLoader(messagePresenter,imageLoaderProvider.get());
    MessagePresenterInjector.injectAppManager(messagePresenter,appManagerProvider.get());
    return messagePresenter;
  }

  /**
   * Static entry point that returns a new factory holding the given providers. No provider is
   * called until get or create runs on the returned factory.
   */
  public static MessagePresenterFactory newFactory(javax.inject.Provider<? extends MessageContract.MessageModelContract> modelProvider,javax.inject.Provider<MessageContract.MessageView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    return new MessagePresenterFactory(modelProvider,viewProvider,errorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider);
  }
}
