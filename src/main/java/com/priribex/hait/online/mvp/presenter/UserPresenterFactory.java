package com.priribex.hait.online.mvp.presenter;

import a.a.b_2;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.b.d;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike the News and Wifi factories, this one keeps its providers in final fields that only the
 * constructor sets.
 */
public final class UserPresenterFactory implements b_2 {
  private final javax.a.a_2<RxErrorHandler> rxErrorHandler;

  private final javax.a.a_2<UserContract.Model> model;

  private final javax.a.a_2<UserContract.View2> rootView;

  private final javax.a.a_2<Application> application;

  private final javax.a.a_2<d> imageLoader;

  private final javax.a.a_2<List<User>> users;

  private final javax.a.a_2<RecyclerView.a_2> adapter;

  public UserPresenterFactory(
      javax.a.a_2<UserContract.Model> model,
      javax.a.a_2<UserContract.View2> rootView,
      javax.a.a_2<RxErrorHandler> rxErrorHandler,
      javax.a.a_2<d> imageLoader,
      javax.a.a_2<Application> application,
      javax.a.a_2<List<User>> users,
      javax.a.a_2<RecyclerView.a_2> adapter) {
    this.model = model;
    this.rootView = rootView;
    this.rxErrorHandler = rxErrorHandler;
    this.imageLoader = imageLoader;
    this.application = application;
    this.users = users;
    this.adapter = adapter;
  }

  @Override
  public Object b() {
    return createPresenter();
  }

  /**
   * Each call reads every provider again and builds a new UserPresenter.
   */
  public UserPresenter createPresenter() {
    return provideUserPresenter(
        model, rootView, rxErrorHandler, imageLoader, application, users, adapter);
  }

  public static UserPresenter provideUserPresenter(
      javax.a.a_2<UserContract.Model> model,
      javax.a.a_2<UserContract.View2> rootView,
      javax.a.a_2<RxErrorHandler> rxErrorHandler,
      javax.a.a_2<d> imageLoader,
      javax.a.a_2<Application> application,
      javax.a.a_2<List<User>> users,
      javax.a.a_2<RecyclerView.a_2> adapter) {
    // Only model and view are constructor arguments. The other five dependencies are set after
    // construction, in the order below.
    UserPresenter instance = new UserPresenter(model.b(), rootView.b());
    UserPresenterInjector.setRxErrorHandler(instance, rxErrorHandler.b());
    UserPresenterInjector.setImageLoader(instance, imageLoader.b());
    UserPresenterInjector.setApplication(instance, application.b());
    UserPresenterInjector.setUsers(instance, users.b());
    UserPresenterInjector.setAdapter(instance, adapter.b());
    return instance;
  }

  /**
   * Unlike newInstance in the other factories, this returns a factory, not a presenter. No
   * provider is read until b() or createPresenter() is called.
   */
  public static UserPresenterFactory newInstance(
      javax.a.a_2<UserContract.Model> model,
      javax.a.a_2<UserContract.View2> rootView,
      javax.a.a_2<RxErrorHandler> rxErrorHandler,
      javax.a.a_2<d> imageLoader,
      javax.a.a_2<Application> application,
      javax.a.a_2<List<User>> users,
      javax.a.a_2<RecyclerView.a_2> adapter) {
    return new UserPresenterFactory(
        model, rootView, rxErrorHandler, imageLoader, application, users, adapter);
  }
}
