package com.priribex.hait.online.mvp.contract;

import android.app.Activity;

import com.priribex.hait.online.mvp.model.entity.User;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface UserContract {

    /**
     * Views must also hand out their Activity and an RxPermissions instance.
     */
    interface View2 extends com.jess.arms.mvp.c {
        void showLoading();

        void hideLoading();

        Activity getActivity();

        RxPermissions getRxPermissions();
    }

    interface Model extends com.jess.arms.mvp.a_2 {
        /**
         * lastIdQueried is the page cursor; update is forwarded to the cache call.
         */
        Observable<List<User>> getUsers(int lastIdQueried, boolean update);
    }
}
