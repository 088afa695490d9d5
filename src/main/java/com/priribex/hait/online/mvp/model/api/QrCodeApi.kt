/*
 * Posts scanned QR code content together with a location and a location name as three form fields;
 * the reply is a SuccessUrlData wrapped in BaseJson.
 */
package com.priribex.hait.online.mvp.model.api

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.news.SuccessUrlData

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface QrCodeApi {

    @FormUrlEncoded
    @POST("/task/rest/students/memberTask/qrCode")
    fun postQrCode(@Field("qrCodeInfo") qrCodeInfo: String
                   , @Field("location")location:String
                   , @Field("locationName")locationName:String): Observable<BaseJson<SuccessUrlData>>
}
