package com.priribex.hait.online.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priribex.hait.online.R;
import com.priribex.hait.online.di.DaggerUserComponent;
import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.presenter.UserPresenter;
import com.jess.arms.c.h;
import com.tbruyelle.rxpermissions2.RxPermissions;
import b.a.a_2;

/**
 * Paged user list with pull-to-refresh. The presenter arrives through DaggerUserComponent, and
 * rxPermissions, layoutManager and adapter arrive through UserActivityFieldSetter.
 */
public class UserActivity extends com.jess.arms.base.b_2<UserPresenter> implements UserContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    RxPermissions rxPermissions;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    private com.paginate.a_2 paginate;
    private boolean loading;


    /**
     * adapter and layoutManager stay null until this injection has run, and b(...) relies on both.
     */
    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerUserComponent.builder()
            .initialize(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    /**
     * The layout manager is set first and the adapter second. Paginate is attached last, once the
     * list has its adapter.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }


    /**
     * A refresh passes true and a page load from paginate passes false.
     */
    @Override
    public void onRefresh() {
        //触发刷新
        e_3.loadUsersWithPermission(true);
    }


    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.c.a_2.a(mRecyclerView, layoutManager);
    }

    @Override
    public void showLoading() {
        a_2.a(d_3).c("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        a_2.a(d_3).c("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        h.a(message);
        com.jess.arms.c.a_2.a(message);
    }

    /**
     * loading is read by the b() callback in initPaginate and is cleared again in endLoadMore.
     */
    @Override
    public void startLoadMore() {
        loading = true;
    }

    @Override
    public void endLoadMore() {
        loading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * The null check keeps a second call from attaching another paginate to the same list. c()
     * always returns false.
     */
    private void initPaginate() {
        if (paginate == null) {
            com.paginate.a_2.a_3 callbacks = new com.paginate.a_2.a_3() {
                @Override
                public void a() {
                    ((UserPresenter) e_3).loadUsersWithPermission(false);
                }

                @Override
                public boolean b() {
                    return loading;
                }

                @Override
                public boolean c() {
                    return false;
                }
            };
            paginate = com.paginate.a_2.a(mRecyclerView, callbacks)
                    .a(0)
                    .a();
            paginate.a(false);
        }
    }

    /**
     * The recycler view goes to h.c before super.onDestroy. The references are dropped afterwards.
     */
    @Override
    protected void onDestroy() {
        com.jess.arms.base.h.c(mRecyclerView);
        super.onDestroy();
        this.rxPermissions = null;
        this.paginate = null;
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
