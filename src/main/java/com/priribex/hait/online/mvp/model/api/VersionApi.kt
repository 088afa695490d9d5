/*
 * Declares a single POST that sends a VersionRequest body to the login service and returns a
 * CheckVersionResult in BaseJson.
 */
package com.priribex.hait.online.mvp.model.api

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.request.version.VersionRequest
import com.priribex.hait.online.mvp.model.entity.version.CheckVersionResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface VersionApi{
    @POST("/api/Login/GetVersion")
    fun checkVersion(@Body body: VersionRequest): Observable<BaseJson<CheckVersionResult>>
}
