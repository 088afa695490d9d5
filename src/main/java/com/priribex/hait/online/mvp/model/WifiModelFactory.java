/*
 * Creates WifiModel for injection by giving its constructor only the repository manager and
 * injecting no fields.
 */
package com.priribex.hait.online.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiModelFactory implements Factory<WifiModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WifiModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WifiModel get() {
    return newInstance(repositoryManagerProvider);
  }

  /**
   * create wraps a provider in a factory, and each get() then constructs a new WifiModel.
   */
  public static WifiModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WifiModelFactory(repositoryManagerProvider);
  }

  public static WifiModel newInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WifiModel(repositoryManagerProvider.get());
  }
}
