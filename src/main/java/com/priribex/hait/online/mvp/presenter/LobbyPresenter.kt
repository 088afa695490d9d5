/*
 * Loads the lobby's apply lists (the frequent list, the whole list and keyword search results) and
 * sends a single apply id to the model's submitApply. Each call uses the chain seen in
 * HomePresenter: the model call runs on IO, is retried once after a delay, is delivered on the
 * main thread and is bound to the view's lifecycle. List results go to the view's showResult under
 * their own tag, and a failed response sends its msg to showError. Network errors after the retry
 * go to the injected RxErrorHandler. No state is kept between calls.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import com.priribex.hait.online.mvp.contract.ApplyContract
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.lobby.WholeApplyInfo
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

class LobbyPresenter(model: ApplyContract.ApplyModelContract, rootView: ApplyContract.ApplyView): BasePresenter<ApplyContract.ApplyModelContract, ApplyContract.ApplyView>(model, rootView) {

    /**
     * Injected after construction and passed to every subscriber below; a call made before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mApplication: Application
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var appManager: AppManager

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Tagged "apply_offen". hideLoading runs when the stream ends, although this method never
     * shows the indicator.
     */
    fun loadOffenApplies() {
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
                    mRootView.showResult("apply_offen", applies.data!!)
                } else {
                    mRootView.showError(applies.msg!!)
                }
            }
        })
    }

    /**
     * The second subscribeOn(main) sits below doOnSubscribe, so showLoading runs on the main
     * thread whatever thread calls this method. The first subscribeOn(io), nearest the source,
     * still decides where the request runs. The indicator appears only when isPullRefresh is true,
     * but hideLoading runs after every completion or failure.
     */
    fun loadWholeApplies(isPullRefresh: Boolean) {
        val observable = mModel
                .getWholeApplyList()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { if (isPullRefresh) mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<WholeApplyInfo>>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<List<WholeApplyInfo>>) {
                handleResult(baseJson)
            }
            fun handleResult(applies: BaseJson<List<WholeApplyInfo>>) {
                if (applies.isSuccess) {
                    mRootView.showResult("apply_whole", applies.data!!)
                } else {
                    mRootView.showError(applies.msg!!)
                }
            }
        })
    }

    /**
     * Uses the same threading as loadWholeApplies, but showLoading always runs. keyword is passed
     * unchanged to getApplyListByType, and results are tagged "apply_search".
     */
    fun searchApplies(keyword: String) {
        val observable = mModel
                .getApplyListByType(keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<ApplyInfo>>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<List<ApplyInfo>>) {
                handleResult(baseJson)
            }
            fun handleResult(applies: BaseJson<List<ApplyInfo>>) {
                if (applies.isSuccess) {
                    mRootView.showResult("apply_search", applies.data!!)
                } else {
                    mRootView.showError(applies.msg!!)
                }
            }
        })
    }

    /**
     * Sends applyId to the model's submitApply. onNext receives the BaseJson but passes nothing to
     * the view, so the caller only sees hideLoading and any error routed to mErrorHandler.
     */
    fun loadApplyDetail(applyId: String) {
        val observable = mModel
                .submitApply(applyId)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(mErrorHandler) {
            override fun onNext(baseJson: BaseJson<Any>) {
                handleResult(baseJson)
            }
            fun handleResult(baseJson: BaseJson<Any>) {
                // the response is not evaluated
            }
        })
    }
}
