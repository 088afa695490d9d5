/*
 * Declares the Retrofit calls for the apply lobby. There are three list reads and one personal
 * list, plus a form-encoded PUT that records an apply by id, and each returns an RxJava Observable
 * of BaseJson.
 */
package com.priribex.hait.online.mvp.model.api

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.lobby.WholeApplyInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface ApplyApi {

    @GET("/basicsystem/api/WeiApplyApi/TopApply")
    fun getTopApplies(): Observable<BaseJson<List<ApplyInfo>>>

    /**
     * Shares its path with getWholeApplyList. This one adds keyWord as a query parameter and
     * parses items as ApplyInfo instead of WholeApplyInfo.
     */
    @GET("/basicsystem/api/WeiApplyApi/AppList")
    fun getApplyList(@Query("keyWord") keyword:String): Observable<BaseJson<List<ApplyInfo>>>

    @GET("/basicsystem/api/WeiApplyApi/AppList")
    fun getWholeApplyList(): Observable<BaseJson<List<WholeApplyInfo>>>

    @GET("/basicsystem/api/WeiApplyApi/MyAppList")
    fun getMyApplyList(): Observable<BaseJson<List<ApplyInfo>>>

    @FormUrlEncoded
    @PUT("/basicsystem/api/WeiApplyApi/ApplyRecord")
    fun updateApplyRecord(@Field("applyId") id:String):Observable<BaseJson<Any>>
}
