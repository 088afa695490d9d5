/*
 * Provides the news feed calls and one QR code call. Listing and searching both send a NewsRequest
 * body, and searching adds a type id and a keyword. News types come from a separate call. Each
 * method returns the service Observable as-is.
 */
package com.priribex.hait.online.mvp.model

import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.model.api.NewsApi
import com.priribex.hait.online.mvp.model.api.QrCodeApi
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.news.NewsTypeData
import com.priribex.hait.online.mvp.model.entity.news.SuccessUrlData
import com.priribex.hait.online.mvp.model.entity.request.news.NewsRequest
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable

class NewsModel(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        NewsContract.NewsModelContract {
    /**
     * Uses QrCodeApi rather than NewsApi; the three strings are posted unchanged and the reply
     * carries SuccessUrlData.
     */
    override fun getSuccessUrl(qrCodeInfo: String, location: String, locationName: String): Observable<BaseJson<SuccessUrlData>> {
        return mRepositoryManager.obtainRetrofitService(QrCodeApi::class.java)
                .postQrCode(qrCodeInfo, location, locationName)
    }

    override fun searchNews(page: Int, pageSize: Int, typeid: String, keyword: String): Observable<BaseJson<NewsInfoWholeData>> {
        return mRepositoryManager.obtainRetrofitService(NewsApi::class.java)
                .getNewsList(NewsRequest(page, pageSize, typeid, keyword))
    }

    override fun getNewsTypes(): Observable<BaseJson<List<NewsTypeData>>> {
        return mRepositoryManager.obtainRetrofitService(NewsApi::class.java)
                .getNewsTypes()
    }

    override fun getNewsList(page: Int, pageSize: Int): Observable<BaseJson<NewsInfoWholeData>> {
        // Calls getNoticeList, not getNewsList, with a null type and keyword, so unlike searchNews
        // no filter is sent; for example, page 1 and size 10 give NewsRequest(1, 10, null, null).
        return mRepositoryManager.obtainRetrofitService(NewsApi::class.java).getNoticeList(NewsRequest(page, pageSize,
        null, null))
    }
}
