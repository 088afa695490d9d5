/*
 * Builds MessageModel instances for dependency injection. The repository manager is passed to the
 * constructor, and then Gson and the Application are injected into fields through
 * MessageModelMembersInjector. The providers are final, so a factory keeps the ones it was created
 * with.
 */
package com.priribex.hait.online.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageModelFactory implements Factory<MessageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MessageModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageModel get() {
    // Each call yields a new MessageModel that reads all three providers again.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static MessageModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The static create wraps the providers in a factory, and instances come later from get().
    return new MessageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static MessageModel newInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    MessageModel instance =
        new MessageModel(repositoryManagerProvider.get());
    // Field injection happens after the constructor returns, so the constructor cannot use gson or
    // application.
    MessageModelMembersInjector.injectGson(instance, gsonProvider.get());
    MessageModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
