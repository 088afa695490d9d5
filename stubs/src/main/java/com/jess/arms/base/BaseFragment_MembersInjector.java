// Stand-in for MVPArms (com.jess.arms) BaseFragment_MembersInjector: sets BaseFragment.mPresenter, as the
// app's Dagger components call it.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
