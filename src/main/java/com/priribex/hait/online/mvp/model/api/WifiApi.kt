/*
 * Declares the campus network calls in two groups. The first group carries a Domain-Name header of
 * "college" and sends JSON bodies for operators, labels, SMS, passwords, account management,
 * remaining time and network login or logout, with BaseJson replies. The second group carries
 * "school" and posts one form field named data that holds a base64 string. It replies with
 * BaseJsonWifi or, for the token call, with WifiTokenResult directly.
 */
package com.priribex.hait.online.mvp.model.api

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.BaseJsonWifi
import com.priribex.hait.online.mvp.model.entity.login.PhoneParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterParams
import com.priribex.hait.online.mvp.model.entity.wifi.SchoolOperator
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountAddParam
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountDeleteParam
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountTimeNewResult
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountTimeParam
import com.priribex.hait.online.mvp.model.entity.wifi.WifiDefaultParam
import com.priribex.hait.online.mvp.model.entity.wifi.WifiLoginNewParam
import com.priribex.hait.online.mvp.model.entity.wifi.WifiQuitNewParam
import com.priribex.hait.online.mvp.model.entity.wifi.WifiTokenResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface WifiApi {

    @POST("/api/AKeyInternet/GetOpearBySchoolid")
    @Headers("Domain-Name: college")
    fun getOperators(): Observable<BaseJson<List<SchoolOperator>>>

    @POST("/api/AKeyInternet/GetDictLableList")
    @Headers("Domain-Name: college")
    fun getDictLabelList(): Observable<BaseJson<List<WifiAccountListResult>>>

    /**
     * Takes the phone details as PhoneParams; nothing is parsed from the reply beyond the BaseJson
     * wrapper.
     */
    @POST("/api/AKeyInternet/SendMessageByNet")
    @Headers("Domain-Name: college")
    fun sendSmsMessage(@Body message: PhoneParams): Observable<BaseJson<Any>>

    @POST("/api/AKeyInternet/UpdateAuthPassword")
    @Headers("Domain-Name: college")
    fun updateAuthPassword(@Body updateParam: RegisterParams): Observable<BaseJson<Any>>

    @POST("/api/AKeyInternet/ValidAddInterAccou")
    @Headers("Domain-Name: college")
    fun validateAddAccount(@Body addAccount: WifiAccountAddParam): Observable<BaseJson<Any>>

    @POST("/api/AKeyInternet/RemoveNetPlayNo")
    @Headers("Domain-Name: college")
    fun removeNetAccount(@Body deleteParam: WifiAccountDeleteParam): Observable<BaseJson<Any>>

    /**
     * Besides the two list reads, this is the only college call that returns a typed entity.
     */
    @POST("/api/AKeyInternet/GetNewRemainingTime")
    @Headers("Domain-Name: college")
    fun getRemainingTime(@Body timeParam:WifiAccountTimeParam): Observable<BaseJson<WifiAccountTimeNewResult>>

    @POST("/api/AKeyInternet/SetDefAccount")
    @Headers("Domain-Name: college")
    fun setDefaultAccount(@Body accountInfo: WifiDefaultParam): Observable<BaseJson<Any>>

    /**
     * Pairs with forceOffline, and each takes its own parameter type.
     */
    @POST("/api/AKeyInternet/LoginNew")
    @Headers("Domain-Name: college")
    fun loginWifi(@Body login: WifiLoginNewParam): Observable<BaseJson<Any>>

    @POST("/api/AKeyInternet/ForceOffLineNew")
    @Headers("Domain-Name: college")
    fun forceOffline(@Body offline: WifiQuitNewParam): Observable<BaseJson<Any>>

    /**
     * Form encoding escapes the base64 characters +, / and =, so a value like ab+/= travels as
     * ab%2B%2F%3D.
     */
    @FormUrlEncoded
    @POST("/app/signIn")
    @Headers("Domain-Name: school")
    fun signIn(@Field("data") base64Param:String): Observable<BaseJsonWifi<Any>>

    @FormUrlEncoded
    @POST("/app/loginOut")
    @Headers("Domain-Name: school")
    fun logOut(@Field("data") base64Param: String): Observable<BaseJsonWifi<Any>>

    @FormUrlEncoded
    @POST("/app/findUserState")
    @Headers("Domain-Name: school")
    fun findUserState(@Field("data") base64Param: String): Observable<BaseJsonWifi<Any>>


    /**
     * Replies with WifiTokenResult itself rather than a BaseJson or BaseJsonWifi wrapper, so
     * callers read its fields without unwrapping.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    @Headers("Domain-Name: school")
    fun requestToken(@Field("data") base64Param: String): Observable<WifiTokenResult>
}
