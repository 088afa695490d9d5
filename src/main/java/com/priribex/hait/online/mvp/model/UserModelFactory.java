package com.priribex.hait.online.mvp.model;

import com.jess.arms.b.i;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads the provider again and returns a new UserModel; nothing is cached here.
 */
public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<i> repositoryManagerProvider;

  public UserModelFactory(Provider<i> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return newInstance(repositoryManagerProvider);
  }

  public static UserModelFactory create(Provider<i> repositoryManagerProvider) {
    return new UserModelFactory(repositoryManagerProvider);
  }

  public static UserModel newInstance(Provider<i> repositoryManagerProvider) {
    return new UserModel(repositoryManagerProvider.get());
  }
}
