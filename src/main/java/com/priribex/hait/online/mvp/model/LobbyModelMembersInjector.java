/*
 * Assigns Gson and the Application directly to LobbyModel's fields, so those fields must be
 * visible to this package.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

public final class LobbyModelMembersInjector {
  public static void injectGson(LobbyModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LobbyModel instance, Application application) {
    instance.application = application;
  }
}
