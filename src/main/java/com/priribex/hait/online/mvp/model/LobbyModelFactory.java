/*
 * Builds LobbyModel instances for dependency injection. The constructor receives the repository
 * manager, and Gson and the Application are then assigned through LobbyModelMembersInjector.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LobbyModelFactory implements Factory<LobbyModel> {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public LobbyModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LobbyModel get() {
    // Each call creates a fresh LobbyModel from the current values of all three providers.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LobbyModel newInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    LobbyModel instance = new LobbyModel(repositoryManagerProvider.get());
    // Fields are set after construction, so nothing in the constructor can use gson or
    // application.
    LobbyModelMembersInjector.injectGson(instance, gsonProvider.get());
    LobbyModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Constructs without field injection, so gson and application stay unassigned.
   */
  public static LobbyModel newLobbyModel(IRepositoryManager repositoryManager) {
    return new LobbyModel(repositoryManager);
  }

  /**
   * Delegates to newLobbyModel, so it also skips injecting gson and application.
   */
  public static LobbyModel provideInstance(IRepositoryManager repositoryManager) {
    return newLobbyModel(repositoryManager);
  }
}
