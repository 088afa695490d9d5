/*
 * Declares the component that injects UserActivity; its Builder takes the user view and the
 * AppComponent before build().
 */
package com.priribex.hait.online.di;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.ui.activity.UserActivity;

import com.jess.arms.di.component.AppComponent;

public interface UserComponent {

  void inject(UserActivity activity);

  interface Builder {
    UserComponent build();

    Builder view(UserContract.View userView);
    Builder appComponent(AppComponent appComponent);
  }
}
