/*
 * Assigns the five values that UserPresenterFactory supplies after construction straight into
 * UserPresenter fields; each setter overwrites its field with no null check, so a second call
 * replaces the earlier value.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.integration.AppManager;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterInjector {

  public static void setRxErrorHandler(UserPresenter instance, RxErrorHandler rxErrorHandler) {
    // The field here is errorHandler, whereas NewsPresenter and WifiPresenter use mErrorHandler.
    instance.errorHandler = rxErrorHandler;
  }

  public static void setAppManager(UserPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setApplication(UserPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setUsers(UserPresenter instance, List<User> users) {
    instance.users = users;
  }

  public static void setAdapter(UserPresenter instance, RecyclerView.Adapter adapter) {
    instance.adapter = adapter;
  }

}
