/*
 * Loads pages of users for a list screen. When the lifecycle reaches ON_CREATE, it asks for
 * external storage permission and, once that is granted, fetches a page through the model and
 * appends it to a shared list while notifying the adapter. lastId is the paging cursor: it is
 * reset to 1 on refresh and moved to the last user's id after each non-empty page. The adapter,
 * users list, error handler and app objects are never filled in this class, only cleared in
 * onDestroy, so they must be set before the first page arrives.
 */
package com.priribex.hait.online.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    RxErrorHandler errorHandler;//用于RxJava统一错误处理
    Application application;//用于获取全局Context
    com.jess.arms.integration.AppManager appManager;

    RecyclerView.Adapter adapter;
    List<User> users;

    /**
     * The cursor passed to the model, which starts at 1. Together with hasLoadedAllItems it holds
     * all the paging state.
     */
    private int lastId = 1;
    private boolean firstLoad = true;//是否首次加载数据
    private boolean hasLoadedAllItems;//空页之后不再加载更多,直到下次刷新
    /**
     * The size of users before the latest page was appended, used as the start of the inserted
     * range. For example, with 20 users and a 10-user page, the adapter is told of 10 items
     * inserted at position 20.
     */
    private int insertPosition;
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so the first load is always a refresh.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate(){
        loadUsersWithPermission(true);
    }

    public void loadUsersWithPermission(boolean isRefresh) {
        //先申请权限，成功后再加载数据
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                loadUsers(isRefresh);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Both failure callbacks hide the refresh indicator themselves, because no load
                // starts and doFinally never runs in these cases.
                mRootView.showMessage("Request permissions failure");
                mRootView.hideRefreshing();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("Need to go to the settings");
                mRootView.hideRefreshing();
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /**
     * isRefresh decides both whether the cursor is reset and whether the list is replaced or
     * appended to.
     */
    private void loadUsers(final boolean isRefresh) {
        if (isRefresh)
            lastId = 1;
        //只有非首次的刷新才为 true
        boolean pullToRefresh = isRefresh && !firstLoad;
        // For example, the ON_CREATE load has isRefresh and firstLoad both true, so pullToRefresh
        // is false and firstLoad flips to false. A later refresh then gives pullToRefresh true,
        // and a load-more call gives false and leaves firstLoad unchanged.
        if (isRefresh && firstLoad) {
            firstLoad = false;
        }
        // getUsers runs on io. doOnSubscribe runs at once on the calling (main) thread, so the view
        // is loading before paginate can ask for the same page again. retryWhen resubscribes only
        // the part above it, up to 3 times 2 seconds apart, so onLoadStart runs once. doFinally
        // hides the indicator on success, error or disposal.
        mModel.getUsers(lastId,pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> onLoadStart(isRefresh, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLoadEnd(isRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
            @Override
            public void onNext(List<User> users) {
                onUsersLoaded(users);
            }
            private void onUsersLoaded(List<User> data){
                // An empty page ends the list until the next refresh; otherwise the last element's id
                // becomes the next cursor.
                hasLoadedAllItems = data.isEmpty();
                // For example, if the last user on a page has id 57, lastId becomes 57 and the
                // next load-more asks the model with 57. An empty page leaves lastId where it was.
                if (!hasLoadedAllItems)
                    lastId = data.get(data.size() - 1).getId();

                // The list is cleared before its size is taken, so after a refresh insertPosition
                // is 0.
                if (isRefresh)
                    users.clear();
                insertPosition = users.size();

                users.addAll(data);
                // A refresh has replaced every item, so the whole adapter is redrawn. A load-more
                // only announces the appended range, which leaves the existing rows in place.
                if (isRefresh)
                    adapter.notifyDataSetChanged();
                else
                    adapter.notifyItemRangeInserted(insertPosition, data.size());
            }
        });
    }

    /**
     * Returns the flag set by the latest page. It is true after an empty page and goes back to
     * false once any non-empty page arrives.
     */
    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    /**
     * The isRefresh flag decides between the pull-to-refresh indicator and the load-more footer.
     */
    private void onLoadStart(boolean isRefresh, Disposable disposable) throws Exception {
        if(isRefresh)
            mRootView.showRefreshing();
        else
            mRootView.startLoadMore();
    }
    /**
     * Runs through doFinally, with the same isRefresh as onLoadStart, so the indicator that was
     * shown is the one that gets hidden.
     */
    private void onLoadEnd(boolean isRefresh) throws Exception {
        if(isRefresh)
            mRootView.hideRefreshing();
        else
            mRootView.endLoadMore();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the references are dropped. After this, loadUsers
        // must not run again, because onUsersLoaded would reach a null users list and the
        // permission request would get a null error handler.
        super.onDestroy();
        this.adapter = null;
        this.users = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
