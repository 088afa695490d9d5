/*
 * Assigns Gson and the Application directly to HomeModel's fields, so those fields must be
 * reachable from this package.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

public final class HomeModelMembersInjector {
  public static void injectGson(HomeModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(HomeModel instance, Application application) {
    instance.application = application;
  }
}
