// Stand-in for MVPArms (com.jess.arms) IView: what a presenter asks of its screen.
package com.jess.arms.mvp;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);
}
