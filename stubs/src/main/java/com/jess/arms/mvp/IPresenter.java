// Stand-in for MVPArms (com.jess.arms) IPresenter: BaseActivity and BaseFragment call onDestroy when the
// screen ends.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
