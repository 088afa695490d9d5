package com.priribex.hait.online.di;

import com.priribex.hait.online.di.module.ViewModule;
import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.ui.activity.UserActivity;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = {ViewModule.class}, dependencies = com.jess.arms.a.a.a_2.class)
public interface UserComponent {

  void inject(UserActivity activity);

  @Component.Builder
  interface Builder {
    UserComponent build();

    @BindsInstance
    Builder withUserModule(UserContract.View2 uView);
    Builder withAppModule(com.jess.arms.a.a.a_2 appComponent);
  }
}
