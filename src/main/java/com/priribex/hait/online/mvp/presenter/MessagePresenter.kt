/*
 * Loads one page of messages and hands it to the view as a message_list result, or shows the
 * server's message when the reply is not a success. The request runs on the io scheduler and is
 * retried once after five seconds. Results are delivered on the main thread, and the stream is
 * disposed with the view's lifecycle. Errors that escape go to the injected RxErrorHandler.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import com.priribex.hait.online.mvp.contract.MessageContract
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import javax.inject.Inject

@ActivityScope
class MessagePresenter @Inject constructor(model: MessageContract.MessageModelContract, rootView: MessageContract.MessageView) :
    BasePresenter<MessageContract.MessageModelContract, MessageContract.MessageView>(model, rootView) {
    @Inject
    internal lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var appManager: AppManager


    /**
     * showLoading only decides whether the indicator appears on subscribe. hideLoading runs after
     * every termination either way, so a call with false still hides an indicator left from an
     * earlier call.
     */
    fun loadMessages(id: String, page: Int, showLoading: Boolean) {
        // The page size is fixed at 12 items, and the page number is passed through unchanged.
        mModel.getMessages(id, page, 12)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))
            .doOnSubscribe(Consumer<Disposable> { disposable ->
                if (showLoading) {
                    // Unlike LoginPresenter, this chain has no subscribeOn(mainThread) after
                    // doOnSubscribe, so this callback runs on whichever thread called
                    // loadMessages.
                    mRootView.showLoading()
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<MessagesData>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<MessagesData>>(mErrorHandler) {
                override fun onNext(baseJson: BaseJson<MessagesData>) {
                    if (baseJson.isSuccess) {
                        mRootView.showResult("message_list", baseJson.data!!)
                    } else {
                        mRootView.showMessage(baseJson.msg!!)
                    }
                }
            })
    }

    /**
     * Only delegates to BasePresenter. The request stream itself is released through the lifecycle
     * binding.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
