/*
 * Dagger factory for the RecyclerView.LayoutManager binding. Each get takes the current
 * UserContract.View and returns a new two-column GridLayoutManager from
 * ViewModule.provideLayoutManager, throwing NullPointerException if that returns null.
 */
package com.priribex.hait.online.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<UserContract.View> view;

  public LayoutManagerFactory(Provider<UserContract.View> view) {
    this.view = view;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // The view is read from the provider on each call and nothing is cached, so two injections get
    // two separate layout managers.
    return provideLayoutManager(view.get());
  }

  public static RecyclerView.LayoutManager get(Provider<UserContract.View> view) {
    return provideLayoutManager(view.get());
  }

  public static LayoutManagerFactory create(Provider<UserContract.View> view) {
    return new LayoutManagerFactory(view);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(UserContract.View view) {
    return Preconditions.checkNotNull(ViewModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
