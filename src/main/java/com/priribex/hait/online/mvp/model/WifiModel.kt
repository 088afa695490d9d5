/*
 * Forwards Wi-Fi operations to WifiApi and returns the service Observable unchanged. The first
 * four methods take a single String; three of them return BaseJsonWifi, and getWifiToken returns a
 * bare WifiTokenResult. The account, operator, login and registration calls take typed parameter
 * objects and return the usual BaseJson wrapper, so subscribers need two kinds of result checking.
 * No state is kept between calls.
 */
package com.priribex.hait.online.mvp.model

import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.model.api.WifiApi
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
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable

class WifiModel(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), WifiContract.WifiModelContract {
    /**
     * The String is passed through as the whole request argument, and building it is up to the
     * caller, as with logOut, findUserState and requestToken below.
     */
    override fun signIn(param: String): Observable<BaseJsonWifi<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).signIn(param)
    }

    override fun logOut(param: String): Observable<BaseJsonWifi<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).logOut(param)
    }

    override fun getWifiDetail(data: String): Observable<BaseJsonWifi<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).findUserState(data)
    }

    /**
     * This is the only method here whose result is not wrapped in BaseJson or BaseJsonWifi, so
     * status must be read from WifiTokenResult itself.
     */
    override fun getWifiToken(data: String): Observable<WifiTokenResult> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).requestToken(data)
    }

    override fun getWifiAccountList(): Observable<BaseJson<List<WifiAccountListResult>>> {
        // The account list comes from getDictLabelList, and the model adds no filtering or
        // sorting.
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).getDictLabelList()
    }

    override fun deleteWifiAccount(param: WifiAccountDeleteParam): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).removeNetAccount(param)
    }

    override fun getSchoolOperators(): Observable<BaseJson<List<SchoolOperator>>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).getOperators()
    }

    /**
     * loginWifi and quitWifi, the latter sent to forceOffline, take typed parameter objects and
     * answer with BaseJson, unlike signIn and logOut above.
     */
    override fun loginWifi(param: WifiLoginNewParam): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).loginWifi(param)
    }

    override fun quitWifi(param: WifiQuitNewParam): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).forceOffline(param)
    }

    override fun addWifiAccount(param: WifiAccountAddParam): Observable<BaseJson<Any>> {
        // Adding an account is sent to validateAddAccount.
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).validateAddAccount(param)
    }

    override fun setDefaultWifi(param: WifiDefaultParam): Observable<BaseJson<Any>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).setDefaultAccount(param)
    }

    override fun getWifiAccountTime(param: WifiAccountTimeParam): Observable<BaseJson<WifiAccountTimeNewResult>> {
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).getRemainingTime(param)
    }

    override fun sendWifiPhoneCode(param: PhoneParams): Observable<BaseJson<Any>> {
        // Reuses the PhoneParams type from the login flow but sends it to this service's
        // sendSmsMessage.
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).sendSmsMessage(param)
    }

    override fun registerWifi(param: RegisterParams): Observable<BaseJson<Any>> {
        // Registration parameters of the same type as in LoginModel.register are sent here to
        // updateAuthPassword, not to a register endpoint.
        return mRepositoryManager.obtainRetrofitService(WifiApi::class.java).updateAuthPassword(param)
    }


}
