/*
 * Loads the home screen's data (version check, banners, a page of messages, news, notices, the
 * PririBex check, the apply list and the unread count) from the model and hands each result to the
 * view. Every load method builds the same RxJava chain. The model call runs on the IO scheduler
 * and is retried at most once. Results are delivered on the main thread, and the chain is bound to
 * the view's lifecycle. Results reach the one view method showResult with a string tag naming the
 * kind of data, and for all loads except the unread count, a failed response sends the server's
 * msg to showError. Network errors that outlast the retry go to the injected RxErrorHandler
 * instead. The methods share no state and may be called in any order, but only after injection has
 * set the lateinit fields.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.message.MessageReadCount
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.priribex.hait.online.mvp.model.entity.news.BannerResult
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.version.CheckVersionResult
import com.priribex.hait.online.mvp.model.entity.wifi.CheckPririBexResult
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import javax.inject.Inject

/**
 * The model and view go to BasePresenter, which exposes them as mModel and mRootView; every load
 * below reads both.
 */
class HomePresenter(model: HomeContract.HomeModelContract, rootView: HomeContract.HomeView): BasePresenter<HomeContract.HomeModelContract, HomeContract.HomeView>(model, rootView) {

    /**
     * Set by injection after construction, so a load that runs before injection throws
     * UninitializedPropertyAccessException. Each subscriber below is built with this handler, so
     * errors left after the retry end up here and not in showError.
     */
    @Inject lateinit var mErrorHandler: RxErrorHandler
    /**
     * Read only by checkVersion, to get the installed version name.
     */
    @Inject lateinit var mApplication: Application
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var appManager: AppManager

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sends the platform "android" and the installed version name prefixed with "v", so a
     * versionName of 2.1.0 goes out as "v2.1.0". The CheckVersionResult reaches the view tagged
     * "version_check". This method neither shows nor hides the loading indicator.
     */
    fun checkVersion() {
        val currentVersion = com.jess.arms.utils.DeviceUtils.getVersionName(mApplication)
        // subscribeOn(io) keeps the request off the main thread. RetryWithDelay(1, 5) resubscribes
        // once after a 5-second wait before the error passes on. observeOn(main) is needed because
        // onNext touches the view. bindToLifecycle stops delivery once the view's lifecycle ends.
        // The other loads repeat this chain.
        val observable = mModel
                .checkVersion("android", "v$currentVersion")
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        // Only onNext is written here; onError is handled inside the library subscriber, which
        // passes it to mErrorHandler.
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<CheckVersionResult>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<CheckVersionResult>) {
                handleResult(baseJson)
            }
            fun handleResult(baseJson: BaseJson<CheckVersionResult>) {
                // On success, data must be non-null, and on failure, msg must be non-null; either
                // being null makes !! throw NullPointerException inside onNext.
                if (baseJson.isSuccess) {
                    mRootView.showResult("version_check", baseJson.data!!)
                } else {
                    mRootView.showError(baseJson.msg!!)
                }
            }
        })
    }

    /**
     * Shows the banner list tagged "banner_home". hideLoading runs after the stream completes or
     * fails, on the main thread because it follows observeOn, even though this method never calls
     * showLoading.
     */
    fun loadBanners() {
        val observable = mModel
                .getBanners()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<BannerResult>>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<List<BannerResult>>) {
                handleResult(baseJson)
            }
            fun handleResult(baseJson: BaseJson<List<BannerResult>>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("banner_home", baseJson.data!!)
                } else {
                    mRootView.showError(baseJson.msg!!)
                }
            }
        })
    }

    /**
     * Asks the model for page `page` of messages for `id` with a fixed page size of 12, and tags
     * the result "message_list".
     */
    fun loadMessages(id: String, page: Int, showLoading: Boolean) {
        // doOnSubscribe sits below subscribeOn(io), so showLoading runs on the thread that calls
        // loadMessages; that thread must be the main thread because the view is touched. When
        // showLoading is false, no indicator is shown, but hideLoading still runs when the stream
        // ends.
        val observable = mModel
                .getMessages(id, page, 12)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { if (showLoading) mRootView.showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {  mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<MessagesData>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<MessagesData>) {
                handleResult(baseJson)
            }
            fun handleResult(messages: BaseJson<MessagesData>) {
                if (messages.isSuccess) {
                    mRootView.showResult("message_list", messages.data!!)
                } else {
                    mRootView.showError(messages.msg!!)
                }
            }
        })
    }

    /**
     * Always requests page 1 with 12 items, with no paging parameter, and tags the result
     * "news_list".
     */
    fun loadNews() {
        val observable = mModel
                .getNews(1, 12)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {  mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<NewsInfoWholeData>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<NewsInfoWholeData>) {
                handleResult(baseJson)
            }
            fun handleResult(newsInfo: BaseJson<NewsInfoWholeData>) {
                if (newsInfo.isSuccess) {
                    mRootView.showResult("news_list", newsInfo.data!!)
                } else {
                    mRootView.showError(newsInfo.msg!!)
                }
            }
        })
    }

    fun loadNotices() {
        // Same as loadNews, from the notice list, tagged "notice_list".
        val observable = mModel
                .getNotices(1, 12)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {  mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<NewsInfoWholeData>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<NewsInfoWholeData>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("notice_list", baseJson.data!!)
                } else {
                    mRootView.showError(baseJson.msg!!)
                }
            }
        })
    }

    /**
     * The school's Wi-Fi settings, tagged "check_priribex".
     */
    fun checkPririBex() {
        // This chain has no doAfterTerminate, so the loading indicator is left as it is.
        val observable = mModel
                .checkPririBex()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<CheckPririBexResult>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<CheckPririBexResult>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("check_priribex", baseJson.data!!)
                } else {
                    mRootView.showError(baseJson.msg!!)
                }
            }
        })
    }

    /**
     * Tagged "apply_home". LobbyPresenter.loadOffenApplies calls a getApplyList of the same name
     * but tags its result "apply_offen", so each view can tell its own result apart.
     */
    fun loadApplies() {
        val observable = mModel
                .getApplyList()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<ApplyInfo>>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<List<ApplyInfo>>) {
                handleResult(baseJson)
            }
            fun handleResult(applies: BaseJson<List<ApplyInfo>>) {
                if (applies.isSuccess) {
                    mRootView.showResult("apply_home", applies.data!!)
                } else {
                    mRootView.showError(applies.msg!!)
                }
            }
        })
    }

    /**
     * Differs from the other loads: a failed response is dropped without calling showError. A
     * successful one with null data is skipped instead of reaching !!, so the view only receives a
     * non-null count tagged "message_unread_count".
     */
    fun loadUnreadCount() {
        val observable = mModel
                .getMessageReadCount()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<MessageReadCount>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<MessageReadCount>) {
                handleResult(baseJson)
            }
            fun handleResult(readCount: BaseJson<MessageReadCount>) {
                if (readCount.isSuccess) {
                    val data = readCount.data
                    if (data != null) {
                        mRootView.showResult("message_unread_count", data)
                    }
                }
            }
        })
    }
}
