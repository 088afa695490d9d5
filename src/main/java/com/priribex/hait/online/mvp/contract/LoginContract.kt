/*
 * Declares the login screen's contracts. LoginModelContract covers SMS and phone codes,
 * registration, login, the major list and password reset as Observables of BaseJson, and LoginView
 * gets each result through showResult, keyed by resultCode.
 */
package com.priribex.hait.online.mvp.contract

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.TokenData
import com.priribex.hait.online.mvp.model.entity.information.MajorInfo
import com.priribex.hait.online.mvp.model.entity.login.PhoneParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterResult
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface LoginContract {

    interface LoginView : IView {
        override fun showMessage(message: String)

        fun showResult(resultCode: String, data: Any)
    }

    interface LoginModelContract : IModel {

        /**
         * The star projection in BaseJson<*> leaves the payload type unknown, so callers can read
         * it only as Any? and should rely on the envelope itself.
         */
        fun sendSmsCode(): Observable<BaseJson<*>>

        fun sendPhoneCode(phoneParams: PhoneParams): Observable<BaseJson<*>>

        fun register(params: RegisterParams): Observable<BaseJson<RegisterResult>>

        fun login(account: String, password: String): Observable<BaseJson<TokenData>>

        fun getMajorList(): Observable<BaseJson<List<MajorInfo>>>

        fun resetPassword(newPassword: String, smsCode: String): Observable<BaseJson<*>>

    }
}
