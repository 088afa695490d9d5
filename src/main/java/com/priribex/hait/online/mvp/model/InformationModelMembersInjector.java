/*
 * Writes Gson and the Application straight into InformationModel's fields, so those fields must be
 * accessible from this package.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

public final class InformationModelMembersInjector {
  public static void injectGson(InformationModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(InformationModel instance, Application application) {
    instance.application = application;
  }
}
