/*
 * Declares the news calls: two list queries driven by a NewsRequest JSON body, a banner read and a
 * news-type read, each wrapped in BaseJson.
 */
package com.priribex.hait.online.mvp.model.api

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.news.BannerResult
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.model.entity.news.NewsTypeData
import com.priribex.hait.online.mvp.model.entity.request.news.NewsRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NewsApi {
    @POST("/api/News/GetNewsList")
    fun getNewsList(@Body news: NewsRequest): Observable<BaseJson<NewsInfoWholeData>>

    /**
     * Takes the same NewsRequest body and yields the same NewsInfoWholeData shape as getNewsList;
     * only the path differs.
     */
    @POST("/api/News/NoticeList")
    fun getNoticeList(@Body news: NewsRequest): Observable<BaseJson<NewsInfoWholeData>>

    @GET("/basicsystem/api/bannerapi/banner")
    fun getBanners():Observable<BaseJson<List<BannerResult>>>

    @POST("/api/News/NewsClass")
    fun getNewsTypes():Observable<BaseJson<List<NewsTypeData>>>
}
