/*
 * Groups the account calls used for login, registration and password reset. Every method obtains
 * AccountApi from the repository manager and returns the resulting Observable without transforming
 * it. Only login builds a request body; the other methods pass their arguments or parameter
 * objects straight through. No state is held between calls.
 */
package com.priribex.hait.online.mvp.model

import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.model.api.AccountApi
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.TokenData
import com.priribex.hait.online.mvp.model.entity.information.MajorInfo
import com.priribex.hait.online.mvp.model.entity.login.PhoneParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterResult
import com.priribex.hait.online.mvp.model.entity.request.login.LoginRequest
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable

class LoginModel(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        LoginContract.LoginModelContract {
    /**
     * Username and password are packed into a LoginRequest body, and neither is checked for blank
     * values before it is sent.
     */
    override fun login(userName: String, password: String): Observable<BaseJson<TokenData>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).
                login(LoginRequest(userName,password))
    }

    override fun sendPhoneCode(phoneParams: PhoneParams): Observable<BaseJson<*>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).registerVerifyCode(phoneParams)
    }

    override fun sendSmsCode(): Observable<BaseJson<*>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).sendSmsCode()
    }

    override fun register(registerParams: RegisterParams): Observable<BaseJson<RegisterResult>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).registerMember(registerParams)
    }

    /**
     * Both values go to modifyPassword unchanged as separate arguments, with no request object
     * built as in login.
     */
    override fun resetPassword(newPassword: String, smsCode: String): Observable<BaseJson<*>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).modifyPassword(newPassword, smsCode)
    }

    override fun getMajorList(): Observable<BaseJson<List<MajorInfo>>> {
        // Read as a property, so AccountApi exposes schoolIdList as a getter or val; the result is
        // typed as a list of MajorInfo.
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).schoolIdList
    }



}
