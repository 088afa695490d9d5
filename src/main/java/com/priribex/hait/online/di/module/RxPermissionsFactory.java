/*
 * Dagger factory for RxPermissions: each get reads the UserContract.View and builds a new
 * RxPermissions on its activity through ViewModule.providePermissions.
 */
package com.priribex.hait.online.di.module;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<UserContract.View> view;

  public RxPermissionsFactory(Provider<UserContract.View> view) {
    this.view = view;
  }

  @Override
  public RxPermissions get() {
    return providePermissions(view.get());
  }

  public static RxPermissions get(Provider<UserContract.View> view) {
    return providePermissions(view.get());
  }

  public static RxPermissionsFactory create(Provider<UserContract.View> view) {
    return new RxPermissionsFactory(view);
  }

  /**
   * The view's getActivity() must return a FragmentActivity because the module casts it. A null
   * result from the module throws NullPointerException.
   */
  public static RxPermissions providePermissions(UserContract.View view) {
    return Preconditions.checkNotNull(ViewModule.providePermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
