/*
 * Static setters that assign UserActivity's package-private rxPermissions, layoutManager and
 * adapter fields from outside the class. Each one overwrites its field with whatever object is
 * passed, null included.
 */
package com.priribex.hait.online.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class UserActivityFieldSetter {
  public static void setRxPermissions(UserActivity target, RxPermissions object) {
    target.rxPermissions = object;
  }

  public static void setLayoutManager(UserActivity target,
                                      RecyclerView.LayoutManager object) {
    target.layoutManager = object;
  }

  public static void setAdapter(UserActivity target, RecyclerView.Adapter object) {
    target.adapter = object;
  }
}
