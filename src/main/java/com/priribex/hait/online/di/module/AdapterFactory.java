/*
 * Dagger factory for the RecyclerView.Adapter binding. Each get pulls a list from the supplied
 * provider and passes it to ViewModule.provideAdapter, which wraps it in a UserAdapter, and a null
 * result is rejected.
 */
package com.priribex.hait.online.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.model.entity.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<RecyclerView.Adapter> {
  private final Provider<List<User>> listProvider;

  public AdapterFactory(Provider<List<User>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideAdapter(listProvider.get());
  }

  /**
   * Static form for callers that hold only a provider. It adds no caching, so every call builds a
   * new adapter.
   */
  public static RecyclerView.Adapter get(Provider<List<User>> listProvider) {
    return provideAdapter(listProvider.get());
  }

  public static AdapterFactory create(Provider<List<User>> listProvider) {
    return new AdapterFactory(listProvider);
  }

  public static RecyclerView.Adapter provideAdapter(List<User> list) {
    return Preconditions.checkNotNull(ViewModule.provideAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
