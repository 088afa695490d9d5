/*
 * Declares the home screen's contracts. HomeModelContract covers the apply list, news, notices,
 * messages, banners, the unread count, the version check and the PririBex check, each as an
 * Observable of BaseJson. HomeView receives every outcome through the single showResult callback.
 * Paged calls take pageNum and pageSize from the caller, and no paging state is kept here.
 */
package com.priribex.hait.online.mvp.contract

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.message.MessageReadCount
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.priribex.hait.online.mvp.model.entity.news.BannerResult
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.version.CheckVersionResult
import com.priribex.hait.online.mvp.model.entity.wifi.CheckPririBexResult
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * <p>declare and manage all interface of the home view and model
 */
interface HomeContract {

    interface HomeView : IView {
        /**
         * Because this default body is empty, messages are dropped unless an implementation
         * overrides it, and so are the errors that showError forwards here.
         */
        override fun showMessage(message: String) {
        }

        /**
         * One callback for all results; resultCode is how the view tells which call produced data.
         */
        fun showResult(resultCode: String, data: Any)

        fun showError(message: String) = showMessage(message)
    }

    interface HomeModelContract : IModel {

        fun getApplyList(): Observable<BaseJson<List<ApplyInfo>>>

        /**
         * getNews and getNotices share the same paging parameters and the same NewsInfoWholeData
         * payload, so a caller cannot tell them apart by type, only by the method called.
         */
        fun getNews(pageNum: Int, pageSize: Int): Observable<BaseJson<NewsInfoWholeData>>

        fun getMessages(id: String, pageNum: Int, pageSize: Int): Observable<BaseJson<MessagesData>>

        fun checkVersion(appType: String, appVersion: String): Observable<BaseJson<CheckVersionResult>>

        fun getBanners(): Observable<BaseJson<List<BannerResult>>>

        fun getMessageReadCount(): Observable<BaseJson<MessageReadCount>>

        fun getNotices(pageNum: Int, pageSize: Int): Observable<BaseJson<NewsInfoWholeData>>

        fun checkPririBex(): Observable<BaseJson<CheckPririBexResult>>
    }
}
