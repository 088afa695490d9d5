/*
 * Assembles UserPresenter instances for dependency injection from seven providers kept in final
 * fields. get() delegates to createPresenter(), which hands them to the static
 * provideUserPresenter. That method reads each provider once and constructs the presenter from the
 * model and view. It then sets the error handler, app manager, application, user list and adapter
 * through UserPresenterInjector, so every get() builds a fresh presenter from whatever the
 * providers return at that moment.
 */
package com.priribex.hait.online.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.integration.AppManager;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  /**
   * The wildcard lets a provider of any UserContract.Model subtype be passed in; its value is used
   * only as the constructor argument.
   */
  private final javax.inject.Provider<? extends UserContract.Model> model;

  private final javax.inject.Provider<UserContract.View> rootView;

  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<AppManager> appManager;

  private final javax.inject.Provider<List<User>> users;

  private final javax.inject.Provider<RecyclerView.Adapter> adapter;

  /**
   * appManager comes before application here, the reverse of the News and Wifi factories; their
   * generic types differ, so a swapped call does not compile.
   */
  public UserPresenterFactory(
      javax.inject.Provider<? extends UserContract.Model> model,
      javax.inject.Provider<UserContract.View> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<AppManager> appManager,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<List<User>> users,
      javax.inject.Provider<RecyclerView.Adapter> adapter) {
    this.model = model;
    this.rootView = rootView;
    this.rxErrorHandler = rxErrorHandler;
    this.appManager = appManager;
    this.application = application;
    this.users = users;
    this.adapter = adapter;
  }

  @Override
  public UserPresenter get() {
    return createPresenter();
  }

  public UserPresenter createPresenter() {
    return provideUserPresenter(
        model, rootView, rxErrorHandler, appManager, application, users, adapter);
  }

  public static UserPresenter provideUserPresenter(
      javax.inject.Provider<? extends UserContract.Model> model,
      javax.inject.Provider<UserContract.View> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<AppManager> appManager,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<List<User>> users,
      javax.inject.Provider<RecyclerView.Adapter> adapter) {
    // model.get() and rootView.get() run before any other provider, so a failure there stops the
    // build before the injector is reached.
    UserPresenter instance = new UserPresenter(model.get(), rootView.get());
    UserPresenterInjector.setRxErrorHandler(instance, rxErrorHandler.get());
    UserPresenterInjector.setAppManager(instance, appManager.get());
    UserPresenterInjector.setApplication(instance, application.get());
    // The user list and adapter come from separate providers and this method does not link them,
    // so any sharing between the two depends on what the providers return.
    UserPresenterInjector.setUsers(instance, users.get());
    UserPresenterInjector.setAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * Unlike newInstance in the other factories, this returns a factory, not a presenter. No
   * provider is read until get() or createPresenter() is called.
   */
  public static UserPresenterFactory newInstance(
      javax.inject.Provider<? extends UserContract.Model> model,
      javax.inject.Provider<UserContract.View> rootView,
      javax.inject.Provider<RxErrorHandler> rxErrorHandler,
      javax.inject.Provider<AppManager> appManager,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<List<User>> users,
      javax.inject.Provider<RecyclerView.Adapter> adapter) {
    return new UserPresenterFactory(
        model, rootView, rxErrorHandler, appManager, application, users, adapter);
  }
}
