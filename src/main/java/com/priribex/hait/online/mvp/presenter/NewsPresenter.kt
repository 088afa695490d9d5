/*
 * Drives a news screen's network requests: each method asks the model for data, runs the request
 * on the IO scheduler and hands the result to the view on the main thread. All four methods build
 * the same RxJava chain, bound to the view's lifecycle. They differ mainly in when a loading
 * indicator is shown. Stream errors go to the injected RxErrorHandler through an
 * ErrorHandleSubscriber. A successful response reaches the view through showResult with a string
 * tag naming the request, so one view callback can tell the four results apart. An unsuccessful
 * response shows its msg instead.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.news.NewsTypeData
import com.priribex.hait.online.mvp.model.entity.news.SuccessUrlData
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import javax.inject.Inject

class NewsPresenter @Inject
constructor(model: NewsContract.NewsModelContract, rootView: NewsContract.NewsView) : BasePresenter<NewsContract.NewsModelContract, NewsContract.NewsView>(model, rootView) {
    // Receives every stream error from the subscribers below; injection must have run before any
    // load method is called, or reading this lateinit property throws.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var appManager: AppManager

    fun loadNewsList(page: Int, typeid: String, keyword: String, refresh: Boolean) {
        // Requests page `page` with a fixed page size of 12, filtered by type id and keyword, with
        // one retry after a five-second delay. The first subscribeOn puts the request on the IO
        // thread. The second subscribeOn(mainThread) sits after doOnSubscribe, so showLoading runs
        // on the main thread. showLoading runs only when refresh is true, yet doAfterTerminate
        // hides loading after every completion or error.
        val observable = mModel.searchNews(page, 12, typeid, keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe {
                    if (refresh) {
                        mRootView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<NewsInfoWholeData>>(mErrorHandler) {
            override fun onNext(@NonNull baseJson: BaseJson<NewsInfoWholeData>) {
                // Requires data to be present whenever isSuccess is true and msg to be present
                // otherwise; `!!` throws NullPointerException inside onNext if either is missing.
                if (baseJson.isSuccess) {
                    mRootView.showResult("news_list", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    fun loadNoticeList(page: Int, refresh: Boolean) {
        // Same chain as loadNewsList with the same page size of 12 but no type or keyword filter;
        // the view gets the result under the "notice_list" tag.
        val observable = mModel.getNewsList(page, 12)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe {
                    if (refresh) {
                        mRootView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<NewsInfoWholeData>>(mErrorHandler) {
            override fun onNext(@NonNull baseJson: BaseJson<NewsInfoWholeData>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("notice_list", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    // Sends the scanned QR code text with a location and address. This method never calls
    // showLoading, yet it still calls hideLoading when the stream ends. It needs no main-thread
    // subscribeOn because nothing runs at subscription.
    fun submitQrcode(qrcodeInfo: String, location: String, address: String) {
        val observable = mModel.getSuccessUrl(qrcodeInfo, location, address)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<SuccessUrlData>>(mErrorHandler) {
            override fun onNext(@NonNull baseJson: BaseJson<SuccessUrlData>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("qrcode_submit", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    // Fetches all news types without paging; the loading indicator is shown on every call, not
    // only on refresh, and the list arrives under "news_types".
    fun loadNewsTypes() {
        val observable = mModel.getNewsTypes()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 5))
                .doOnSubscribe {
                    mRootView.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<NewsTypeData>>>(mErrorHandler) {
            override fun onNext(@NonNull baseJson: BaseJson<List<NewsTypeData>>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("news_types", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }
}
