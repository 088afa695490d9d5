/*
 * Builds LoginPresenter instances for dagger from six javax.inject providers kept in fields. get
 * calls create, which calls the static provideInstance. That method constructs the presenter from
 * the current model and view and then uses LoginPresenterInjector to write the error handler,
 * application, image loader and app manager into it. Nothing is cached, so two get calls return
 * two separate presenters.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import com.priribex.hait.online.mvp.contract.LoginContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory implements dagger.internal.Factory<LoginPresenter> {
  private javax.inject.Provider<LoginContract.LoginModelContract> modelProvider;

  private javax.inject.Provider<LoginContract.LoginView> viewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only keeps the provider references. No provider is called and no null check is made until a
   * presenter is built.
   */
  public LoginPresenterFactory(javax.inject.Provider<LoginContract.LoginModelContract> modelProvider,javax.inject.Provider<LoginContract.LoginView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    this.modelProvider=modelProvider;
    this.viewProvider=viewProvider;
    this.errorHandlerProvider=errorHandlerProvider;
    this.applicationProvider=applicationProvider;
    this.imageLoaderProvider=imageLoaderProvider;
    this.appManagerProvider=appManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return create();
  }
  /**
   * Does the same as get, handing this factory's providers to provideInstance.
   */
  public com.priribex.hait.online.mvp.presenter.LoginPresenter create(){return provideInstance(modelProvider,viewProvider,errorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider);
}

  /**
   * The steps run in order: the model and view are fetched for the constructor, then each of the
   * four injected values is fetched and written. Those fields are therefore not yet set by this
   * method while the constructor runs.
   */
  public static com.priribex.hait.online.mvp.presenter.LoginPresenter provideInstance(javax.inject.Provider<LoginContract.LoginModelContract> modelProvider,javax.inject.Provider<LoginContract.LoginView> viewProvider,javax.inject.Provider<RxErrorHandler> errorHandlerProvider,javax.inject.Provider<Application> applicationProvider,javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider){
    LoginPresenter loginPresenter=new LoginPresenter(modelProvider.get(),viewProvider.get());
    LoginPresenterInjector.injectErrorHandler(loginPresenter,errorHandlerProvider.get());
    LoginPresenterInjector.injectApplication(loginPresenter,applicationProvider.get());
    LoginPresenterInjector.injectImageLoader(loginPresenter,imageLoaderProvider.get());
    LoginPresenterInjector.injectAppManager(loginPresenter,appManagerProvider.get());
    return loginPresenter;
  }

  /**
   * Creates a presenter directly from a model and a view and skips all field injection. The caller
   * must use LoginPresenterInjector if those four fields are needed.
   */
  public static com.priribex.hait.online.mvp.presenter.LoginPresenter newInstance(LoginContract.LoginModelContract modelContract,LoginContract.LoginView view){return new LoginPresenter(modelContract, view);
  }
}
