/*
 * Shows a list of users with pull-to-refresh and load-more paging, and leaves the data work to the
 * injected UserPresenter. Injection supplies rxPermissions, layoutManager and adapter, and
 * initData then sets up the refresh listener, the layout and the paginate in that order. A swipe
 * refresh calls the presenter with true and reaching the end of the list calls it with false. The
 * presenter reports progress back through the show/hide methods and through startLoadMore and
 * endLoadMore.
 */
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.paginate.Paginate;
import com.tbruyelle.rxpermissions2.RxPermissions;
import timber.log.Timber;

public class UserActivity extends BaseActivity<UserPresenter> implements UserContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * These three fields are package-private so UserActivityFieldSetter, in the same package, can
     * assign them.
     */
    RxPermissions rxPermissions;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    private Paginate paginate;
    private boolean loading;


    /**
     * adapter and layoutManager stay null until this injection has run, and initData(...) relies on both.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecyclerView installs layoutManager before the adapter is attached on the next line.
        // The paginate is built last because Paginate works on the adapter already set on the
        // list.
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }


    /**
     * The true flag marks this as a pull-to-refresh call, while onLoadMore in initPaginate passes
     * false when the end of the list is reached.
     */
    @Override
    public void onRefresh() {
        //触发刷新
        mPresenter.loadUsersWithPermission(true);
    }


    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(mRecyclerView, layoutManager);
    }

    /**
     * showLoading and showRefreshing both turn the swipe spinner on, and showLoading also logs at
     * warn level under TAG. hideLoading and hideRefreshing pair up the same way.
     */
    @Override
    public void showLoading() {
        Timber.tag(TAG).w("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Timber.tag(TAG).w("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * loading is read by the isLoading() callback in initPaginate and is cleared again in endLoadMore.
     */
    @Override
    public void startLoadMore() {
        loading = true;
    }

    @Override
    public void endLoadMore() {
        loading = false;
    }

    /**
     * Returns null once onDestroy has run.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * The null check keeps a second call from attaching another paginate to the same list. hasLoadedAllItems()
     * holds from an empty page until the next refresh.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.loadUsersWithPermission(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return mPresenter.hasLoadedAllItems();
                }
            };
            // A threshold of 0 triggers onLoadMore only when the last item comes into view, not
            // some items before it.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Keeps Paginate's loading row off from the start.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * The recycler view goes to releaseAllHolder before super.onDestroy. The references are dropped afterwards.
     */
    @Override
    protected void onDestroy() {
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        this.rxPermissions = null;
        this.paginate = null;
    }

    /**
     * The returned layout must contain recyclerView and swipeRefreshLayout, because
     * UserActivity_ViewBinding requires both ids.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    /**
     * Gives the contract's callers the activity itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
