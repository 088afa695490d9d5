/*
 * Declares the notice calls, an unread-count read and a paged notice list, both as Observables of
 * BaseJson.
 */
package com.priribex.hait.online.mvp.model.api

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.message.MessageReadCount
import com.priribex.hait.online.mvp.model.entity.message.MessagesData

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MessageApi {

    @GET("/notice/api/API/GetUnReadCount")
    fun getUnreadCount(): Observable<BaseJson<MessageReadCount>>

    @FormUrlEncoded
    @POST("/notice/api/API/GetNoticeList/{id}")
    fun getNoticeList(@Path("id") id:String
                      ,@Field("page") page:Int
                      ,@Field("pageCount") pageCount:Int
    ): Observable<BaseJson<MessagesData>>

}
