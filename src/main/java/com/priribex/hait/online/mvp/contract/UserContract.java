/*
 * Declares the contract for a paged user list: the view shows loading, refresh and load-more
 * states and exposes its activity and permission helper, while the model supplies users as an
 * observable.
 */
package com.priribex.hait.online.mvp.contract;

import android.app.Activity;

import com.priribex.hait.online.mvp.model.entity.User;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface UserContract {

    interface View extends com.jess.arms.mvp.IView {
        void showLoading();

        void hideLoading();

        void showRefreshing();

        void hideRefreshing();

        void startLoadMore();

        void endLoadMore();

        Activity getActivity();

        RxPermissions getRxPermissions();
    }

    interface Model extends com.jess.arms.mvp.IModel {
        /**
         * lastIdQueried is the page cursor, and update decides whether the cached page is evicted
         * and fetched again.
         */
        Observable<List<User>> getUsers(int lastIdQueried, boolean update);
    }
}
