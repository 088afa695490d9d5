/*
 * Creates UserModel for injection by passing only the repository manager to its constructor, with
 * no field injection.
 */
package com.priribex.hait.online.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return newInstance(repositoryManagerProvider);
  }

  /**
   * create wraps a provider in a factory, and each get() then builds a new UserModel.
   */
  public static UserModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserModelFactory(repositoryManagerProvider);
  }

  public static UserModel newInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserModel(repositoryManagerProvider.get());
  }
}
