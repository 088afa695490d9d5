// Stand-in for MVPArms (com.jess.arms) BaseActivity_MembersInjector: sets BaseActivity.mPresenter, as the
// app's Dagger components call it.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
