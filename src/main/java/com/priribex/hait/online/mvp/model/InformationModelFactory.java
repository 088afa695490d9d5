/*
 * Builds InformationModel instances for dependency injection. The repository manager is passed to
 * the constructor, and then Gson and the Application are set on fields through
 * InformationModelMembersInjector.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationModelFactory implements Factory<InformationModel> {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public InformationModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InformationModel get() {
    // Every call constructs a new InformationModel and reads all three providers again.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static InformationModel newInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    InformationModel instance =
        new InformationModel(repositoryManagerProvider.get());
    // Injection follows construction, so the constructor cannot depend on gson or application
    // being present.
    InformationModelMembersInjector.injectGson(instance, gsonProvider.get());
    InformationModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * This path skips field injection and leaves gson and application unassigned.
   */
  public static InformationModel newInformationModel(IRepositoryManager repositoryManager) {
    return new InformationModel(repositoryManager);
  }
}
