/*
 * Implements the home model by forwarding each call to a Retrofit service interface obtained from
 * the repository manager: ApplyApi, NewsApi, MessageApi, VersionApi or AccountApi. Each method
 * builds at most one request object and returns the service's Observable untouched, so
 * subscribing, threading and error handling stay with the caller. No per-call state is kept.
 */
package com.priribex.hait.online.mvp.model

import android.app.Application
import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.model.api.AccountApi
import com.priribex.hait.online.mvp.model.api.ApplyApi
import com.priribex.hait.online.mvp.model.api.MessageApi
import com.priribex.hait.online.mvp.model.api.NewsApi
import com.priribex.hait.online.mvp.model.api.VersionApi
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.message.MessageReadCount
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.priribex.hait.online.mvp.model.entity.news.BannerResult
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.request.news.NewsRequest
import com.priribex.hait.online.mvp.model.entity.request.version.VersionRequest
import com.priribex.hait.online.mvp.model.entity.version.CheckVersionResult
import com.priribex.hait.online.mvp.model.entity.wifi.CheckPririBexResult
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HomeContract.HomeModelContract {
    /**
     * These lateinit fields are set by field injection after the constructor runs, so reading one
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var application: Application

    /**
     * The contract calls this getApplyList, but the request goes to ApplyApi.getTopApplies, so the
     * home list is whatever that endpoint returns.
     */
    override fun getApplyList(): Observable<BaseJson<List<ApplyInfo>>> {
        return mRepositoryManager.obtainRetrofitService(
            ApplyApi::class.java
        ).getTopApplies()
    }

    /**
     * Only pageNum and pageSize come from the caller; the two string slots of NewsRequest are
     * filled with empty strings here.
     */
    override fun getNews(pageNum: Int, pageSize: Int): Observable<BaseJson<NewsInfoWholeData>> {
        return mRepositoryManager.obtainRetrofitService(
            NewsApi::class.java
        ).getNewsList(NewsRequest(pageNum, pageSize, "", ""))
    }

    override fun getMessages(
        id: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseJson<MessagesData>> {
        // id, pageNum and pageSize pass unchanged to MessageApi.getNoticeList.
        return mRepositoryManager.obtainRetrofitService(
            MessageApi::class.java
        ).getNoticeList(id, pageNum, pageSize)
    }

    /**
     * VersionRequest takes the type first, then the version, by position.
     */
    override fun checkVersion(
        appType: String,
        appVersion: String
    ): Observable<BaseJson<CheckVersionResult>> {
        return mRepositoryManager.obtainRetrofitService(
            VersionApi::class.java
        ).checkVersion(VersionRequest(appType, appVersion))
    }

    override fun getBanners(): Observable<BaseJson<List<BannerResult>>> {
        return mRepositoryManager.obtainRetrofitService(
            NewsApi::class.java
        ).getBanners()
    }

    override fun getMessageReadCount(): Observable<BaseJson<MessageReadCount>> {
        return mRepositoryManager.obtainRetrofitService(
            MessageApi::class.java
        ).getUnreadCount()
    }

    /**
     * Builds the same NewsRequest as getNews but sends it to NewsApi.getNoticeList, so news and
     * notices differ only by endpoint.
     */
    override fun getNotices(pageNum: Int, pageSize: Int): Observable<BaseJson<NewsInfoWholeData>> {
        return mRepositoryManager.obtainRetrofitService(
            NewsApi::class.java
        ).getNoticeList(NewsRequest(pageNum, pageSize, "", ""))
    }

    override fun checkPririBex(): Observable<BaseJson<CheckPririBexResult>> {
        return mRepositoryManager.obtainRetrofitService(
            AccountApi::class.java
        ).checkPririBex()
    }

    /**
     * Only delegates to BaseModel.onDestroy; nothing more is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
