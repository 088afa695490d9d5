/*
 * Drives the campus network screen: each public method builds a request from its arguments, runs a
 * model call on the io scheduler, and reports back to the view through showResult with a string
 * tag, or through showMessage with the server text. Login, logout, the status query and the token
 * refresh send one RSA-encrypted query string; the account, time, code and password calls send
 * parameter objects. An access token is cached in shared preferences under wifi_token, with its
 * fetch time and lifetime. A -401 reply from login, logout or the status query clears that token
 * and calls refreshToken, which delivers a token as wifi_token_validity. Every subscription is
 * bound to the view's lifecycle.
 */
package com.priribex.hait.online.mvp.presenter

import android.app.Application
import android.text.TextUtils
import com.priribex.hait.online.app.util.DateUtil
import com.priribex.hait.online.app.util.RsaUtil
import com.priribex.hait.online.mvp.contract.WifiContract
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
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Created by the injector with the model and view. The three lateinit fields below are filled by
 * member injection after construction, so they cannot be read from the constructor.
 */
class WifiPresenter @Inject
constructor(model: WifiContract.WifiModelContract, rootView: WifiContract.WifiView) :
    BasePresenter<WifiContract.WifiModelContract, WifiContract.WifiView>(model, rootView) {
    // Handed to every ErrorHandleSubscriber in this class. Failed or thrown calls go to this
    // handler, not to the handleResult branches.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    // Context for every DataHelper read and write of the wifi_token, wifi_token_time and
    // wifi_token_indate keys.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var appManager: AppManager

    /**
     * 上网登录
     */
    fun wifiLogin(
        ip: String,
        mac: String,
        mobile: String,
        pwd: String,
        schoolId: String,
        token: String,
        operator: String
    ) {
        val userParam = StringBuilder()
        userParam.append("userId=").append(mobile)
            .append("&passwd=").append(pwd)
            .append("&userIp=").append(ip)
            .append("&mac=").append(mac)
            .append("&schoolId=").append(schoolId)
            .append("&operator=").append(operator)
            .append("&access_token=").append(token)

        // If encryption throws, the catch only prints the trace, so no request is made and no
        // callback reaches the view.
        try {
            // The same key string also appears in logout, refreshToken and queryOnlineStatus. A
            // change to it has to be made in all four places.
            val rsaStr = RsaUtil.encrypt(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/hWj51BaSRpRjqL6MzQKftLnupxC6a2Z/QvFIU2tT2G4smV2T079d1IgLP4BWmKfDwY2rDmhHY++Wignw9kVCf7TCPIQ/hsZXts+zxo8ZwDfQVppvr8j/fC9Kytff6KFxSJ2TKUUixS0p0+1Q1wysi0xNzP9BW0EoetlHA+GLpQIDAQAB",
                userParam.toString()
            )

            // This chain never calls showLoading. Its doFinally hides the indicator whether the
            // call completes, fails or is disposed.
            mModel.signIn(rsaStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJsonWifi<*>>(mErrorHandler) {

                    override fun onNext(t: BaseJsonWifi<*>) {
                        handleResult(t)
                    }

                    fun handleResult(baseJson: BaseJsonWifi<*>) {

                        // On success, the tag wifi_login is sent with the same string as its
                        // payload. Failures are told apart by the numeric result, not by
                        // isSuccess.
                        if (baseJson.isSuccess) {
                            mRootView.showResult("wifi_login", "wifi_login")
                        } else {
                            // The cached token is removed before refreshToken. Otherwise
                            // refreshToken's validity check could hand back the rejected token
                            // unchanged. The login itself is not repeated here; the view only
                            // receives wifi_token_validity.
                            if (baseJson.result == -401) {
                                DataHelper.removeSF(mApplication, "wifi_token")
                                refreshToken()
                            } else if (baseJson.result == -5) {
                                // Result -5 gets a fixed message under the error tag instead of
                                // the server's msg. Any other code shows msg, and !! throws if msg
                                // is null.
                                mRootView.showResult(
                                    "wifi_login_error",
                                    "\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a\u4e0a\u7f51\u8d26\u6237"
                                )
                            } else
                                mRootView.showResult("wifi_login_error", baseJson.msg!!)
                        }
                    }
                })
        } catch (e: Exception) {


            e.printStackTrace()
        }
    }

    /**
     * 下网
     */
    fun logout(
        phone: String,
        pwd: String,
        ip: String,
        mac: String,
        token: String,
        operator: String,
        schoolId: String,
        isNeedCheck: String
    ) {
        // The field names differ from wifiLogin: userMac instead of mac, password instead of
        // passwd, and password comes near the end. isNeedCheck is passed through exactly as given.
        val userParam = StringBuilder()
        userParam.append("userId=").append(phone)
            .append("&userIp=").append(ip)
            .append("&userMac=").append(mac)
            .append("&schoolId=").append(schoolId)
            .append("&operator=").append(operator)
            .append("&isNeedCheck=").append(isNeedCheck)
            .append("&password=").append(pwd)
            .append("&access_token=").append(token)

        try {
            //加密
            val rsaStr = RsaUtil.encrypt(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/hWj51BaSRpRjqL6MzQKftLnupxC6a2Z/QvFIU2tT2G4smV2T079d1IgLP4BWmKfDwY2rDmhHY++Wignw9kVCf7TCPIQ/hsZXts+zxo8ZwDfQVppvr8j/fC9Kytff6KFxSJ2TKUUixS0p0+1Q1wysi0xNzP9BW0EoetlHA+GLpQIDAQAB",
                userParam.toString()
            )
            // Loading and -401 handling work as in wifiLogin: no showLoading here, and hideLoading
            // runs in doFinally.
            mModel.logOut(rsaStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJsonWifi<*>>(mErrorHandler) {

                    override fun onNext(t: BaseJsonWifi<*>) {
                        handleResult(t)
                    }

                    fun handleResult(baseJson: BaseJsonWifi<*>) {
                        if (baseJson.isSuccess) {
                            mRootView.showResult(
                                "wifi_logout",
                                "wifi_logout"
                            )
                        } else {
                            // There is no special code such as -5 here. Every failure other than
                            // -401 shows the server msg.
                            if (baseJson.result == -401) {
                                DataHelper.removeSF(mApplication, "wifi_token")
                                refreshToken()
                            } else mRootView.showResult("wifi_logout_error", baseJson.msg!!)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取上网账号列表
     */
    fun loadAccountList(showLoading: Boolean) {
        // The first subscribeOn puts the network call on io. The later subscribeOn(main thread)
        // makes doOnSubscribe, and so showLoading, run on the main thread. With showLoading false,
        // the list reloads without an indicator, but hideLoading is still called.
        val observable = mModel.getWifiAccountList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable ->
                if (showLoading) mRootView.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                mRootView.hideLoading()
            }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))

        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<WifiAccountListResult>>>(mErrorHandler) {

            override fun onNext(t: BaseJson<List<WifiAccountListResult>>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<List<WifiAccountListResult>>) {
                // hideLoading runs here and again in doFinally, so the view receives it twice for
                // each reply.
                mRootView.hideLoading()
                if (baseJson.isSuccess) {
                    // data!! throws if a successful reply carries no list. An empty list is passed
                    // on as it is.
                    mRootView.showResult("wifi_account_list", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    /**
     * 删除上网账号
     */
    fun deleteAccount(phone: String, operator: String) {
        // The account to delete is identified by mobile and operator, not by a record id.
        val params = WifiAccountDeleteParam()
        params.mobile = phone
        params.netoperator = operator

        // RetryWithDelay(1, 5) resubscribes upstream once after a failure, 5 seconds later.
        // doOnSubscribe sits below retryWhen, so showLoading runs only once, even when the retry
        // happens.
        val observable = mModel.deleteWifiAccount(params)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))
            .doOnSubscribe { disposable -> mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {
                mRootView.hideLoading()
                if (baseJson.isSuccess)
                    // The payload is empty; the tag alone tells the view the account was removed.
                    mRootView.showResult("wifi_account_delete", "")
                else
                    mRootView.showMessage(baseJson.msg!!)
            }
        })
    }

    /**
     * 设置默认上网账号
     */
    fun setDefaultAccount(id: Int) {
        val params = WifiDefaultParam()
        // Unlike deleteAccount, the default account is chosen by its numeric id.
        params.npno_id = id

        val observable = mModel.setDefaultWifi(params)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))
            .doOnSubscribe { disposable -> mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {
                mRootView.hideLoading()
                if (baseJson.isSuccess)
                    // The payload is the constant 1; only the tag matters.
                    mRootView.showResult("wifi_account_default", 1)
                else
                    mRootView.showMessage(baseJson.msg!!)
            }
        })
    }

    /**
     * 获取学校运营商列表
     */
    fun loadSchoolOperators() {

        // Unlike the account calls, this chain has no doOnSubscribe or doFinally. Its only
        // hideLoading is in handleResult, which runs only when a reply arrives.
        val observable = mModel.getSchoolOperators()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 5))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<List<SchoolOperator>>>(mErrorHandler) {

            override fun onNext(t: BaseJson<List<SchoolOperator>>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<List<SchoolOperator>>) {
                mRootView.hideLoading()
                if (baseJson.isSuccess) {
                    // data!! throws on a successful reply without a list.
                    mRootView.showResult("wifi_school_operator", baseJson.data!!)
                } else {
                    mRootView.showMessage(baseJson.msg!!)
                }
            }
        })
    }

    /**
     * 刷新wifi请求校园网的常量
     */
    fun refreshToken() {
        // Returns a cached token while it is still valid; otherwise it requests a new one. Either
        // way, the token reaches the view as wifi_token_validity. The -401 branches above call
        // this method but do not repeat their own request.
        try {
            mRootView.showLoading()
            val wifiToken = DataHelper.getStringSF(mApplication, "wifi_token")
            val tokenTime = DataHelper.getStringSF(mApplication, "wifi_token_time")
            // The check below treats -1 as meaning no lifetime is stored. Reuse requires a token,
            // a fetch time and a lifetime, all three present.
            val tokenDate = DataHelper.getIntergerSF(mApplication, "wifi_token_indate")
            //判断前一个token时候有效
            if (!TextUtils.isEmpty(wifiToken) && !TextUtils.isEmpty(tokenTime) && tokenDate != -1) {
                // The cached token is reused when DateUtil.isWithinSeconds accepts the saved fetch
                // time together with the saved lifetime. The early return then skips encryption
                // and the network call.
                if (DateUtil.isWithinSeconds(tokenTime, tokenDate)) {
                    mRootView.showResult("wifi_token_validity", wifiToken)
                    return
                }
            }
            // A client-credentials request with fixed client values and no user fields. It is
            // encrypted with the same key as the user requests.
            val param = StringBuilder()
            param.append("grant_type=client_credentials")
                .append("&scope=select")
                .append("&client_id=YOUR_CLIENT_ID")
                .append("&client_secret=YOUR_CLIENT_SECRET")
            val rsaStr = RsaUtil.encrypt(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/hWj51BaSRpRjqL6MzQKftLnupxC6a2Z/QvFIU2tT2G4smV2T079d1IgLP4BWmKfDwY2rDmhHY++Wignw9kVCf7TCPIQ/hsZXts+zxo8ZwDfQVppvr8j/fC9Kytff6KFxSJ2TKUUixS0p0+1Q1wysi0xNzP9BW0EoetlHA+GLpQIDAQAB",
                param.toString()
            )

            val observable = mModel.getWifiToken(rsaStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            observable.subscribe(object : ErrorHandleSubscriber<WifiTokenResult>(mErrorHandler) {

                override fun onNext(t: WifiTokenResult) {
                    handleResult(t)
                }

                // The base class handles the error first. Then the view gets wifi_token_error with
                // the constant payload 1, because no token will arrive.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showResult(
                        "wifi_token_error",
                        1
                    )
                }

                fun handleResult(baseJson: WifiTokenResult) {
                    // expires_in is stored before the token is checked. So a reply with an empty
                    // token still overwrites the lifetime, while the old token and time stay as
                    // they were.
                    DataHelper.setIntergerSF(
                        mApplication,
                        "wifi_token_indate",
                        baseJson.expires_in
                    )
                    val accessToken = baseJson.access_token
                    if (!TextUtils.isEmpty(accessToken)) {
                        // The token and its fetch time are written together, so the validity check
                        // above reads a matching pair. The time is taken when the reply arrives,
                        // not when the request was sent.
                        DataHelper.setStringSF(
                            mApplication,
                            "wifi_token",
                            accessToken
                        )
                        DataHelper.setStringSF(
                            mApplication,
                            "wifi_token_time",
                            DateUtil.getCurrentTime()
                        )
                        // Only a non-empty token reaches the view. With an empty token, nothing is
                        // shown and no callback fires.
                        mRootView.showResult("wifi_token_validity", accessToken!!)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 查询当前账号网络环境
     */
    fun queryOnlineStatus(
        account: String,
        mac: String,
        ip: String,
        schoolId: String,
        operator: String,
        access_token: String
    ) {
        // Uses the same fields and order as logout, minus isNeedCheck and password.
        val builder = StringBuilder()
        builder.append("userId=")
            .append(account)
            .append("&userIp=")
            .append(ip)
            .append("&userMac=")
            .append(mac)
            .append("&schoolId=")
            .append(schoolId)
            .append("&operator=")
            .append(operator)
            .append("&access_token=")
            .append(access_token)

        try {
            val rsaStr = RsaUtil.encrypt(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/hWj51BaSRpRjqL6MzQKftLnupxC6a2Z/QvFIU2tT2G4smV2T079d1IgLP4BWmKfDwY2rDmhHY++Wignw9kVCf7TCPIQ/hsZXts+zxo8ZwDfQVppvr8j/fC9Kytff6KFxSJ2TKUUixS0p0+1Q1wysi0xNzP9BW0EoetlHA+GLpQIDAQAB",
                builder.toString()
            )
            // As in wifiLogin, there is no showLoading here; doFinally hides the indicator. The
            // outcome is chosen by the result code, not by isSuccess.
            mModel.getWifiDetail(rsaStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJsonWifi<*>>(mErrorHandler) {

                    override fun onNext(t: BaseJsonWifi<*>) {
                        handleResult(t)
                    }

                    fun handleResult(baseJson: BaseJsonWifi<*>) {
                        // In this response, 1 means online, and both 0 and -2 mean offline. -401
                        // drops the cached token and requests a new one, as login and logout do.
                        // Any other code shows the server's msg.
                        when (baseJson.result) {
                            // Both status tags carry the constant 1; the tag alone tells online
                            // from offline.
                            1 -> mRootView.showResult("wifi_account_status_online", 1)
                            0, -2 -> mRootView.showResult("wifi_account_status_offline", 1)
                            -401 -> { DataHelper.removeSF(mApplication, "wifi_token"); refreshToken() }
                            else -> mRootView.showMessage(baseJson.msg!!)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 上传一键登录记录
     */
    fun reportLogin(
        phone: String,
        pwd: String,
        ip: String,
        mac: String,
        msg: String,
        result: Int,
        isAutoLogin: Int,
        isSavePwd: Int,
        operator: String
    ) {
        // Sends the caller's result code and msg together with the credentials, network details
        // and the two flags, which are passed as ints.
        val params = WifiLoginNewParam()
        params.ip = ip
        params.isautologin = isAutoLogin
        params.issavepwd = isSavePwd
        params.mac = mac
        params.mobile = phone
        params.pwd = pwd
        params.msg = msg
        params.result = result
        params.npno_netoperator = operator

        // This chain has no loading calls. The reply is received but not passed to the view;
        // failures still go to mErrorHandler.
        val observable = mModel.loginWifi(params)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {

            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {

            }
        })
    }

    /**
     * 上传一键下网记录
     */
    fun reportQuit(phone: String, pwd: String, msg: String, result: Int, operator: String) {
        // Carries fewer fields than reportLogin: no ip, mac or login flags.
        val params = WifiQuitNewParam()
        params.mobile = phone
        params.pwd = pwd
        params.msg = msg
        params.result = result
        params.netoperator = operator
        // As in reportLogin, the reply is not passed to the view. Still, doFinally calls
        // hideLoading when the call ends.
        val observable = mModel.quitWifi(params)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                mRootView.hideLoading()
            }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {

            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {

            }
        })
    }

    /**
     * 手动添加上网账号
     */
    fun addAccount(phone: String, pwd: String, schoolId: Int, operator: String) {
        // The field names here are userId, passwd and operators, and schoolId is an Int, while the
        // login string takes it as a String.
        val params = WifiAccountAddParam()
        params.userId = phone
        params.passwd = pwd
        params.schoolId = schoolId
        params.operators = operator

        val observable = mModel.addWifiAccount(params)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {
                // Unlike deleteAccount, hideLoading is left to doFinally alone.
                if (baseJson.isSuccess)
                    mRootView.showResult("wifi_account_add", 1)
                else
                    mRootView.showMessage(baseJson.msg!!)
            }
        })
    }

    /**
     * 查询剩余上网时间
     */
    fun loadAccountTime(phone: String, pwd: String, schoolId: Int, operator: String) {
        // The key field is password here, where addAccount uses passwd.
        val params = WifiAccountTimeParam()
        params.userId = phone
        params.password = pwd
        params.schoolId = schoolId
        params.operator = operator

        val observable = mModel.getWifiAccountTime(params)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<WifiAccountTimeNewResult>>(
            mErrorHandler
        ) {
            override fun onNext(t: BaseJson<WifiAccountTimeNewResult>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<WifiAccountTimeNewResult>) {
                // data!! throws if a successful reply has no time result. On failure, the server
                // msg is shown.
                if (baseJson.isSuccess)
                    mRootView.showResult(
                        "wifi_time_surplus",
                        baseJson.data!!
                    )
                else
                    mRootView.showMessage(baseJson.msg!!)
            }
        })
    }

    /**
     * 发送手机验证码
     */
    fun sendPhoneCode(phone: String, operator: String) {
        val params = PhoneParams()
        params.mobile = phone
        // The operator goes into operatortype, not a field named operator.
        params.operatortype = operator
        val observable = mModel.sendWifiPhoneCode(params)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {
                // Success is tested with getCode() equal to 1 instead of isSuccess. getCode()!!
                // throws inside onNext when the reply has no code.
                if (baseJson.getCode()!! == 1)
                    mRootView.showResult("wifi_phone_code", 1)
                else
                    mRootView.showMessage(baseJson.msg!!)
            }
        })
    }

    /**
     * 修改密码
     */
    fun updatePassword(phone: String, pwd: String, code: String, operator: String) {
        // The arguments are passed positionally to RegisterParams in the order phone, pwd, code,
        // operator. The request goes through registerWifi.
        val params = RegisterParams(phone, pwd, code, operator)
        val observable = mModel.registerWifi(params)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {

            override fun onNext(t: BaseJson<*>) {
                handleResult(t)
            }

            fun handleResult(baseJson: BaseJson<*>) {
                // A null code counts as failure rather than throwing, and msg goes through
                // toString. So a reply with code 0 and no msg shows the text null.
                if (baseJson.getCode() == null || baseJson.getCode() != 1) {
                    mRootView.showMessage(baseJson.msg.toString())
                } else {
                    mRootView.showResult("wifi_update_password", 1)
                }
            }
        })
    }

}
