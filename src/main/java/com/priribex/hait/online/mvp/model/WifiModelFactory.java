package com.priribex.hait.online.mvp.model;

import com.jess.arms.b.i;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads the provider again and returns a new WifiModel; nothing is cached here.
 */
public final class WifiModelFactory implements Factory<WifiModel> {
  private final Provider<i> repositoryManagerProvider;

  public WifiModelFactory(Provider<i> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WifiModel get() {
    return newInstance(repositoryManagerProvider);
  }

  public static WifiModelFactory create(Provider<i> repositoryManagerProvider) {
    return new WifiModelFactory(repositoryManagerProvider);
  }

  public static WifiModel newInstance(Provider<i> repositoryManagerProvider) {
    return new WifiModel(repositoryManagerProvider.get());
  }
}
