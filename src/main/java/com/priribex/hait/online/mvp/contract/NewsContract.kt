/*
 * Declares the news screen's contracts. The model loads news types, paged news lists, keyword
 * searches and a success URL built from QR code info and a location, and NewsView receives each
 * result through showResult, keyed by resultCode.
 */
package com.priribex.hait.online.mvp.contract

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.news.NewsTypeData
import com.priribex.hait.online.mvp.model.entity.news.SuccessUrlData
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface NewsContract {

    interface NewsView : IView {
        /**
         * Because this default body is empty, messages sent to a NewsView are dropped unless an
         * implementation overrides it.
         */
        override fun showMessage(message: String) {
        }

        fun showResult(resultCode: String, data: Any)
    }

    interface NewsModelContract : IModel {

        fun getNewsTypes(): Observable<BaseJson<List<NewsTypeData>>>

        fun getNewsList(pageNum: Int, pageSize: Int): Observable<BaseJson<NewsInfoWholeData>>

        /**
         * typeid and keyword are required non-null strings; getNewsList is the call without them.
         */
        fun searchNews(pageNum: Int, pageSize: Int, typeid: String, keyword: String): Observable<BaseJson<NewsInfoWholeData>>

        fun getSuccessUrl(qrCodeInfo: String, location: String, locationName: String): Observable<BaseJson<SuccessUrlData>>

    }
}
