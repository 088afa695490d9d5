/*
 * Drives the login screen's account flows. Each public method takes the view's input, calls the
 * matching model request, and turns the BaseJson reply into either a showResult tag or a
 * showMessage call on the view. All requests follow one pattern: network work on the io scheduler,
 * a loading indicator handled on the main thread, and a lifecycle binding so the stream is
 * disposed with the view. Failures not handled inline go to the injected RxErrorHandler. Login and
 * register write credentials or ids to shared preferences for later screens.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import android.content.Context
import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.TokenData
import com.priribex.hait.online.mvp.model.entity.information.MajorInfo
import com.priribex.hait.online.mvp.model.entity.login.PhoneParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterParams
import com.priribex.hait.online.mvp.model.entity.login.RegisterResult
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import javax.inject.Inject

/**
 * Built by the dependency injector with its model and view. The four lateinit fields below are
 * filled by field injection only after construction, so reading them in the constructor would
 * throw.
 */
class LoginPresenter @Inject
constructor(model: LoginContract.LoginModelContract, rootView: LoginContract.LoginView) : BasePresenter<LoginContract.LoginModelContract, LoginContract.LoginView>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    internal lateinit var mApplication: Application
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var appManager: AppManager

    fun login(userName: String, password: String) {
        // The order of these calls matters. The first subscribeOn puts the request on the io
        // scheduler. The later subscribeOn(mainThread) makes the doOnSubscribe callback, which
        // sits upstream of it, run on the main thread so showLoading can touch views.
        // RetryWithDelay(1, 5) resubscribes once after five seconds, so a lasting outage reaches
        // onError only after two attempts and that five-second wait.
        val observable = mModel.login(userName, password)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))//Retries when a network error occurs
            .doOnSubscribe(Consumer<Disposable> { mRootView.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mRootView.hideLoading() })
            .compose<BaseJson<TokenData>>(RxLifecycleUtils.bindToLifecycle<BaseJson<TokenData>>(mRootView))

        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<TokenData>>(mErrorHandler) {
            public override fun onNext(baseJson: BaseJson<TokenData>) {
                // The session is stored only when the reply has isSuccess and non-null data. A
                // successful reply with null data still reports login_success but writes nothing.
                if (baseJson.isSuccess) {
                    val data = baseJson.data
                    if (data != null) {
                        // Saves the entered account and password together with the returned token,
                        // name and type in the private "config" file. commit writes synchronously
                        // on the main thread, so the values are persisted before showResult runs.
                        val sharedPreferences = mApplication.getSharedPreferences("config", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                            .putString("app_account_name", userName)
                            .putString("app_account_pwd", password)
                            .putString("user_token", data.token)
                            .putString("user_name", data.userName)
                            .putInt("user_type", data.type)
                            .commit()
                    }
                    mRootView.showResult("login_success", 1)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                    mRootView.showResult("login_error", 1)
                }
            }

            // Reports login_error to the view first so the screen can reset, then lets the
            // superclass pass the throwable to mErrorHandler.
            public override fun onError(t: Throwable) {
                mRootView.showResult("login_error", 1)
                super.onError(t)
            }
        })
    }

    fun requestRegisterCode(phone: String) {
        val observable = mModel.sendPhoneCode(PhoneParams(phone))
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))
            .doOnSubscribe(Consumer<Disposable> { mRootView.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mRootView.hideLoading() })
            .compose<BaseJson<*>>(RxLifecycleUtils.bindToLifecycle<BaseJson<*>>(mRootView))
        // There is no onError override here, so a network failure reaches only mErrorHandler and
        // the view gets no result tag.
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {

            public override fun onNext(baseJson: BaseJson<*>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("login_register_code", 1)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    // Sends the forgotten-password SMS code. The model call takes no arguments from the view.
    fun requestForgetCode() {
        val observable = mModel.sendSmsCode()
            .subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(1, 5))
            .doOnSubscribe(Consumer<Disposable> { mRootView.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mRootView.hideLoading() }).compose<BaseJson<*>>(RxLifecycleUtils.bindToLifecycle<BaseJson<*>>(mRootView))
        observable
            .subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
                override fun onNext(baseJson: BaseJson<*>) {
                    if (baseJson.isSuccess) {
                        mRootView.showResult("login_forget_code", 1)
                    } else {
                        mRootView.showMessage(baseJson.msg!!)
                    }
                }
            })
    }

    fun register(phone: String, pwd: String, code: String, schoolId: String) {
        val params = RegisterParams(phone, pwd, code, "", schoolId)
        // Unlike login, this chain and updatePassword's have no retryWhen, so a failed request
        // goes straight to the error handler instead of being resent.
        val observable = mModel.register(params)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Consumer<Disposable> { mRootView.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mRootView.hideLoading() }).compose<BaseJson<RegisterResult>>(RxLifecycleUtils.bindToLifecycle<BaseJson<RegisterResult>>(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<RegisterResult>>(mErrorHandler) {
            public override fun onNext(baseJson: BaseJson<RegisterResult>) {
                if (baseJson.isSuccess) {
                    // On success the returned memberId is stored under "member_id" through
                    // DataHelper before register_code is reported, so a screen reacting to that
                    // tag can already read it.
                    val id = baseJson.data!!.memberId
                    DataHelper.setStringSF(mApplication, "member_id", id)
                    mRootView.showResult("register_code", 1)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    fun updatePassword(newPassword: String, smsCode: String) {
        val observable = mModel.resetPassword(newPassword, smsCode)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Consumer<Disposable> { mRootView.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mRootView.hideLoading() })
            .compose<BaseJson<*>>(RxLifecycleUtils.bindToLifecycle<BaseJson<*>>(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {

            public override fun onNext(baseJson: BaseJson<*>) {
                if (baseJson.isSuccess) {
                    // Stores the new password under the same key that login uses, and only after
                    // the server has accepted the change.
                    DataHelper.setStringSF(mApplication, "app_account_pwd", newPassword)
                    mRootView.showResult("login_update_password", 1)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    fun loadSchoolAreas() {

        // This chain never calls showLoading. doAfterTerminate still calls hideLoading after
        // completion or error, once the subscriber has already received the list. The MajorInfo
        // list is passed whole to the view under register_school_area.
        val observable = mModel.getMajorList()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(Action { mRootView.hideLoading() })
            .compose<BaseJson<List<MajorInfo>>>(RxLifecycleUtils.bindToLifecycle<BaseJson<List<MajorInfo>>>(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<MajorInfo>>>(mErrorHandler) {
            public override fun onNext(baseJson: BaseJson<List<MajorInfo>>) {
                if (baseJson.isSuccess) {
                    mRootView.showResult("register_school_area", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }
}
