/*
 * Dagger factory for the List<User> binding; because it has no dependencies, create() always
 * returns one shared instance.
 */
package com.priribex.hait.online.di.module;

import com.priribex.hait.online.mvp.model.entity.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserListFactory implements Factory<List<User>> {
  private static final UserListFactory INSTANCE = new UserListFactory();

  @Override
  public List<User> get() {
    return provideUserList();
  }

  public static List<User> getUserList() {
    return provideUserList();
  }

  public static UserListFactory create() {
    return INSTANCE;
  }

  /**
   * Each call returns a new empty ArrayList, so two injections receive different lists.
   */
  public static List<User> provideUserList() {
    return Preconditions.checkNotNull(ViewModule.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
