/*
 * Sets Gson and the Application directly on MessageModel's fields, so those fields must be
 * reachable from this package.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

public final class MessageModelMembersInjector {
  public static void injectGson(MessageModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(MessageModel instance, Application application) {
    instance.application = application;
  }
}
