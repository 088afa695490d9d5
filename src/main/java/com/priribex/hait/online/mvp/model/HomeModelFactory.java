/*
 * Builds HomeModel instances for dependency injection. The repository manager goes to the
 * constructor, and then Gson and the Application are assigned to fields through
 * HomeModelMembersInjector.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public HomeModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeModel get() {
    // Each call builds a new HomeModel, so whether instances share dependencies depends on what
    // the providers return.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static HomeModel newInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    HomeModel instance =
        new HomeModel(repositoryManagerProvider.get());
    // Field injection runs only after construction, so the constructor cannot use gson or
    // application.
    HomeModelMembersInjector.injectGson(instance, gsonProvider.get());
    HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * This path skips field injection and never assigns gson or application.
   */
  public static HomeModel newHomeModel(IRepositoryManager repositoryManager) {
    return new HomeModel(repositoryManager);
  }
}
