/*
 * Declares the Wi-Fi screen's contracts. WifiModelContract lists, adds and deletes Wi-Fi accounts,
 * sets the default account, reads account time, logs in and quits, lists school operators, and
 * handles phone codes and registration. Calls with arguments take typed param objects and return
 * BaseJson, except signIn, logOut, getWifiDetail and getWifiToken. Those four take one
 * encryptedParam string and return either BaseJsonWifi or a bare WifiTokenResult, so responses
 * arrive in three shapes. WifiView has only showResult, tagged by resultCode.
 */
package com.priribex.hait.online.mvp.contract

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
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * <p>declare and manage all interface of the wifi view and model
 */
interface WifiContract {

    interface WifiView : IView {
        /**
         * WifiView does not redeclare showMessage, so it keeps whatever IView declares for it.
         */
        fun showResult(resultCode: String, data: Any)
    }

    interface WifiModelContract : IModel {

        fun getWifiAccountList(): Observable<BaseJson<List<WifiAccountListResult>>>

        /**
         * sendWifiPhoneCode and registerWifi reuse PhoneParams and RegisterParams from the login
         * package, so any change to those types reaches both login and Wi-Fi requests.
         */
        fun sendWifiPhoneCode(params: PhoneParams): Observable<BaseJson<Any>>

        fun registerWifi(params: RegisterParams): Observable<BaseJson<Any>>

        /**
         * Uses the BaseJsonWifi envelope, not BaseJson, as do logOut and getWifiDetail, so
         * these three are parsed apart from the other calls.
         */
        fun signIn(encryptedParam: String): Observable<BaseJsonWifi<Any>>

        fun addWifiAccount(params: WifiAccountAddParam): Observable<BaseJson<Any>>

        fun deleteWifiAccount(params: WifiAccountDeleteParam): Observable<BaseJson<Any>>

        /**
         * The account time call uses dedicated types, WifiAccountTimeParam in and
         * WifiAccountTimeNewResult out, while the other account edits return BaseJson<Any> with no
         * typed payload.
         */
        fun getWifiAccountTime(params: WifiAccountTimeParam): Observable<BaseJson<WifiAccountTimeNewResult>>

        fun setDefaultWifi(params: WifiDefaultParam): Observable<BaseJson<Any>>

        fun loginWifi(params: WifiLoginNewParam): Observable<BaseJson<Any>>

        fun quitWifi(params: WifiQuitNewParam): Observable<BaseJson<Any>>

        fun getSchoolOperators(): Observable<BaseJson<List<SchoolOperator>>>

        fun logOut(encryptedParam: String): Observable<BaseJsonWifi<Any>>

        fun getWifiDetail(encryptedParam: String): Observable<BaseJsonWifi<Any>>

        /**
         * Returns WifiTokenResult directly with no envelope.
         */
        fun getWifiToken(encryptedParam: String): Observable<WifiTokenResult>

    }
}
