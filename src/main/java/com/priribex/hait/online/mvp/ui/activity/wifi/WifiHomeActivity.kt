/*
 * Shows the phone's current Wi-Fi network and the login state of a stored Wi-Fi account, and lets
 * the user log that account in or out through WifiPresenter. Once permissions are granted, a
 * ReactiveNetwork watcher updates the network label on each Wi-Fi connectivity change and starts
 * refreshWifiState one time; that method loads the stored credentials and asks the presenter for a
 * token. The presenter's answers arrive in showResult, which leads on to an online-status query, a
 * login (reconnectWifi) or a logout, and reports login and logout outcomes through
 * notifyLoginResult and notifyLogoutResult. The paused flag separates two paths: the automatic
 * path only queries and shows the status, while the path started by tapping the login button logs
 * the account in or out. A stored fault state shows a dialog and holds back the automatic
 * refreshes.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.AppUtils
import com.priribex.hait.online.app.util.NetworkUtils
import com.priribex.hait.online.di.DaggerWifiComponent
import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.presenter.WifiPresenter
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.dialog.DeleteDialogHelper
import com.priribex.hait.online.mvp.ui.widget.dialog.MessageDialog
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_wifi_home.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Implements DeleteConfirmListener so that confirming the logout dialog calls onConfirm here.
 */
class WifiHomeActivity : BaseActivity<WifiPresenter>(), WifiContract.WifiView, DeleteDialogHelper.DeleteConfirmListener {


    /**
     * True until the user taps the login/logout button, and set true again by every onPause. While
     * true, a valid token only leads to a status query, an offline answer is only displayed, and a
     * disabled Wi-Fi is left alone.
     */
    private var paused: Boolean = true
    /**
     * Last token from the 'wifi_token_validity' result; reconnectWifi reads it after an offline
     * answer, so it must already be set by then.
     */
    private var token: String? = null
    /**
     * Set by login and online results, and cleared by logout, offline and login-error results and
     * by every updateLoginState(2). When a token arrives while not paused, this flag decides
     * between logout and login.
     */
    private var loggedIn: Boolean = false
    /**
     * The account, password and operator are loaded from preferences by refreshWifiState. The
     * request and report methods dereference them with !!, so they depend on refreshWifiState
     * having run first.
     */
    private var account: String? = null
    private var password: String? = null
    private var operator: String? = null
    /**
     * Connectivity watcher subscription; disposed in onDestroy.
     */
    private var subscription: Disposable? = null
    private var wifiManager: WifiManager? = null
    /**
     * Created only by startRotateAnimation, so showLoading spins the icon only once a refresh has
     * reached refreshToken.
     */
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Stays true until the first onPause, so the first onResume leaves the initial refresh to the
     * connectivity watcher.
     */
    private var firstResume: Boolean = true
    /**
     * Allows exactly one refresh driven by the watcher; it is cleared when that refresh starts.
     */
    private var shouldRetry: Boolean = true
    private var state: Int = 0
    /**
     * A second WifiManager, created lazily by the watcher on API 28 and later to read the SSID.
     */
    private var connectionManager: WifiManager? = null
    private lateinit var permissions: RxPermissions
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wifi_home
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // This permissions helper is created before injection; the watcher and the click handler
        // each create their own instance instead.
        permissions = RxPermissions(this@WifiHomeActivity) //请求必要权限
        // Builds the Dagger component with this activity as the view and injects mPresenter, which
        // every request below uses.
        DaggerWifiComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A non-zero fault state shows the fault dialog and blocks the watcher's automatic
        // refresh. State 1 also stops onResume from refreshing. A state never stored (-1) is no fault.
        state = DataHelper.getIntergerSF(this, "mailfunctioin_state").coerceAtLeast(0)
        // Must be set before the watcher starts, because both the watcher and refreshWifiState
        // dereference it with !!.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        watchWifiConnectivity()
        if (state != 0) {
            showDescriptionDialog()
        }
        tvHeadEntry.text = "账号"
        val drawable = resources.getDrawable(R.drawable.ic_wifi_home_change, null)
        // The header icon gets explicit bounds because setCompoundDrawables draws nothing without
        // them; the width used is intrinsic and the height is the minimum.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight)
        tvHeadEntry.setCompoundDrawables(drawable, null, null, null)

    }

    private fun showDescriptionDialog() {
        // Shows the stored fault description. The listener set on the dialog finishes the
        // activity, so clicking through it closes this screen.
        val description = DataHelper.getStringSF(this, "mailfunctioin_describe")
        val dialog = MessageDialog(this)
        dialog.setMessage(description)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish()
                    }
                })
                .build()
                .show()
    }

    //prepares the rotate animation; it is started in showLoading
    private fun startRotateAnimation() {
        // 3,600,000 degrees over 40,000,000 ms is 0.09 degrees per ms, which is one full turn
        // every 4 seconds at a linear rate. It pivots on the view centre and repeats until
        // hideLoading or onDestroy cancels it.
        rotateAnimation = RotateAnimation(0f, 3600000f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.duration = 40000000
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.repeatMode = Animation.RESTART
        rotateAnimation?.isFillEnabled = true
        rotateAnimation?.fillAfter = true
        rotateAnimation?.fillBefore = false
    }

    /**
     * Asks for the Wi-Fi state permissions and, if they are granted, subscribes to Wi-Fi
     * connectivity changes on the io scheduler and handles them on the main thread. Each event
     * resets the login display to not logged in, then sets the network label to the SSID or to a
     * prompt. If the permissions are denied, nothing is watched and the label never changes.
     */
    private fun watchWifiConnectivity() {
        try {
            RxPermissions(this@WifiHomeActivity) //请求必要权限
                    .request(Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE) //请求当前wifi连接情况
                    .subscribe { granted ->
                        if (granted) {
                            subscription = ReactiveNetwork.observeNetworkConnectivity(applicationContext)
                                    .subscribeOn(Schedulers.io())
                                    .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { connectivity ->
                                        var ssid: String? = null
                                        if (connectivity.state() == NetworkInfo.State.DISCONNECTED) {
                                            updateLoginState(2) //没有网络
                                            if (findViewById<TextView>(R.id.tv_wifi_name) != null) {
                                                findViewById<TextView>(R.id.tv_wifi_name).text = "请打开WiFi开关"
                                            }
                                        } else {
                                            ssid = connectivity.extraInfo()
                                            // A connected event also resets the display to not
                                            // logged in; the refresh below, when it runs, queries
                                            // the real status.
                                            updateLoginState(2)
                                            // On API 28 and later, the SSID taken from the
                                            // connectivity extra info is replaced by WifiManager's
                                            // SSID with its quotes removed; for example, "Campus"
                                            // in quotes becomes Campus.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                if (connectionManager == null) {
                                                    connectionManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                                }
                                                assert(connectionManager != null)
                                                val wifiInfo = connectionManager?.connectionInfo

                                                wifiInfo?.let {
                                                    ssid = it.ssid.replace("\"", "");
                                                }
                                            }

                                            // An empty SSID or the literal 'cmnet' counts as no
                                            // usable network, and the prompt shown depends on
                                            // whether Wi-Fi is enabled. Returning here also skips
                                            // the one-time refresh, so that refresh waits for a
                                            // later event.
                                            if (TextUtils.isEmpty(ssid) || ssid == "cmnet") {
                                                if (wifiManager!!.isWifiEnabled) {
                                                    findViewById<TextView>(R.id.tv_wifi_name).text = "请选择WiFi信号"
                                                } else {
                                                    findViewById<TextView>(R.id.tv_wifi_name).text = "请打开WiFi开关"
                                                }
                                                return@subscribe
                                            } else if (ssid!!.toLowerCase().contains("unknown")) {
                                                findViewById<TextView>(R.id.tv_wifi_name).text = "请打开WiFi开关"
                                                return@subscribe
                                            }
                                            if (!TextUtils.isEmpty(ssid)) {
                                                if (findViewById<TextView>(R.id.tv_wifi_name) != null) {
                                                    findViewById<TextView>(R.id.tv_wifi_name).text = ssid
                                                }
                                            } else {
                                                findViewById<TextView>(R.id.tv_wifi_name).text = "请选择WiFi信号"
                                            }
                                        }
                                        // Disconnected events reach this check too. The first
                                        // event with no fault state starts the automatic refresh,
                                        // and no later event starts another.
                                        if (shouldRetry) {
                                            if (state == 0) {
                                                shouldRetry = false
                                                refreshWifiState(false, true)
                                            }
                                        }
                                    }
                        }
                    }
        } catch (e: Exception) {
            // If the permission request throws synchronously, the label is cleared instead.
            if (findViewById<TextView>(R.id.tv_wifi_name) != null) {
                findViewById<TextView>(R.id.tv_wifi_name).text = ""
            }
        }

    }

    /**
     * userStarted opens the account screen when credentials are missing, and showError false lets
     * a disabled Wi-Fi be switched on. The watcher and onResume call it with (false, true), a
     * login tap with (true, false), and the logout confirmation with (false, false). Any exception
     * is swallowed, so a failure leaves the screen unchanged.
     */
    private fun refreshWifiState(userStarted: Boolean, showError: Boolean) {
        try {
            val wifiState = wifiManager!!.isWifiEnabled
            if (wifiState) {
                if (wifiManager!!.connectionInfo == null) {
                    findViewById<TextView>(R.id.tv_wifi_name).text = "请选择WiFi信号"
                } else {
                    // The label text doubles as state. When it shows a prompt containing '开关'
                    // (turn Wi-Fi on) or '信号' (pick a network), no network is known, so nothing is
                    // requested.
                    val wifiName = findViewById<TextView>(R.id.tv_wifi_name).text.toString().toLowerCase()
                    if (wifiName.contains("开关") || wifiName.contains("信号"))
                        return
                    // A missing preference becomes an empty string, so the checks below treat
                    // missing and empty values the same way.
                    account = DataHelper.getStringSF(this@WifiHomeActivity, "wifi_account") ?: ""
                    if (account!!.isNullOrEmpty()) {
                        if (userStarted) {
                            ArmsUtils.startActivity(WifiAccountActivity::class.java)
                        }
                        return
                    }
                    password = DataHelper.getStringSF(this@WifiHomeActivity, "wifi_pwd") ?: ""
                    if (password!!.isNullOrEmpty()) {
                        if (userStarted) {
                            ArmsUtils.startActivity(WifiAccountActivity::class.java)
                        }
                        return
                    }
                    operator = DataHelper.getStringSF(this@WifiHomeActivity, "wifi_account_operator") ?: ""
                    // The token is requested only when canAutoLogin allows it and a
                    // 'wifi_url_local' value is stored. The animation is prepared first so that
                    // showLoading can start it.
                    if (AppUtils.canAutoLogin(this@WifiHomeActivity)) {
                        if (TextUtils.isEmpty(DataHelper.getStringSF(this, "wifi_url_local"))) {
                            return
                        }
                        AppUtils.setupRetrofitDomain(this@WifiHomeActivity)
                        startRotateAnimation()
                        // showResult handles the token result codes and picks between a status
                        // query and a logout.
                        mPresenter?.refreshToken()
                    }
                }
            } else if (!paused) {
                //若wifi未开启，并且此时不在暂停阶段，提示用户打开wifi
                if (!showError) {
                    // A user tap (showError false) turns Wi-Fi on, while the automatic path only
                    // shows the prompt; while paused, nothing changes at all.
                    wifiManager!!.setWifiEnabled(true)
                }
                findViewById<TextView>(R.id.tv_wifi_name).text = "请打开WiFi开关"
            }
        } catch (e: Exception) {

        }

    }

    /**
     * 更新登陆状态
     *
     * 1 已登录, 2 未登录, 3 登陆中, 4 退出中
     */
    private fun updateLoginState(state: Int) {
        var drawable: Drawable
        var message: String? = "未登录"
        // The parameter shadows the fault-state field, which is neither read nor changed here.
        // Only state 2 clears loggedIn, and state 1 shows the account name; any other value keeps
        // the hint icon and the default not-logged-in text.
        when (state) {
            1 -> {
                drawable = resources.getDrawable(R.drawable.ic_wifi_home_account)
                message = account
                tv_wifi_login_about.text = "退出登录"
            }
            2 -> {
                loggedIn = false
                drawable = resources.getDrawable(R.drawable.ic_wifi_home_hint)
                message = "未登录"
                tv_wifi_login_about.text = "一键上网"
            }
            3 -> {
                drawable = resources.getDrawable(R.drawable.ic_wifi_home_hint)
                message = "登陆中"
                tv_wifi_login_about.text = "一键上网"
            }
            4 -> {
                drawable = resources.getDrawable(R.drawable.ic_wifi_home_hint)
                message = "退出中"
                tv_wifi_login_about.text = "退出登录"
            }
            else -> {
                drawable = resources.getDrawable(R.drawable.ic_wifi_home_hint)
            }
        }
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_wifi_result_hint?.setCompoundDrawables(drawable, null, null, null)
        // In state 1 the message is the account, which may be null, and that leaves the hint
        // empty.
        tv_wifi_result_hint?.text = message
    }


    /**
     * Shows the shade and, if it has been prepared, the spinning icon. The status text changes
     * only on the user path: 'logging out' when loggedIn, otherwise 'logging in'.
     */
    override fun showLoading() {
        flShade.visibility = View.VISIBLE
        if (rotateAnimation != null) {
            iv_wifi_animation.visibility = View.VISIBLE
            iv_wifi_animation.startAnimation(rotateAnimation)
        }
        if (!paused) {
            if (loggedIn) {
                updateLoginState(4)
            } else {
                updateLoginState(3)
            }
        }
    }

    /**
     * Undoes showLoading. It leaves the status text alone, because the result handlers set that
     * text.
     */
    override fun hideLoading() {
        flShade.visibility = View.GONE
        rotateAnimation?.cancel()
        iv_wifi_animation.clearAnimation()
        iv_wifi_animation.visibility = View.GONE
    }

    /**
     * 显示信息
     *
     * @param message 消息内容, 不能为空
     */
    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    /**
     * Single entry point for presenter results, keyed by code; data is converted with toString to
     * get the token or the error message.
     */
    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "wifi_token_validity" -> {
                token = data.toString()
                // The automatic path only checks the status. On the user path, a logged-in account
                // is logged out; otherwise the status is checked first, and an offline answer then
                // leads to reconnectWifi.
                if (paused) {
                    queryOnlineStatus(token!!)
                } else if (loggedIn) {
                    logoutWithToken(token!!)
                } else {
                    queryOnlineStatus(token!!)
                }
            }
            "wifi_token_error" -> {
                hideLoading()
                updateLoginState(2)
            }
            "wifi_login" -> {
                // updateLoginState(1) does not change loggedIn, so the flag is set here
                // explicitly. Success is reported as result 1, and the error branch reports 9 with
                // the message.
                updateLoginState(1)
                loggedIn = true
                notifyLoginResult(1, "")
            }
            "wifi_login_error" -> {
                loggedIn = false
                updateLoginState(2)
                ArmsUtils.makeText(this, data.toString())
                notifyLoginResult(9, data.toString())
            }
            "wifi_logout" -> {
                loggedIn = false
                notifyLogoutResult(1, "")
                updateLoginState(2)
                ArmsUtils.makeText(this, "该账号已成功下线！")
            }
            "wifi_logout_error" -> {
                ArmsUtils.makeText(this, data.toString())
                notifyLogoutResult(9, data.toString())
            }
            "wifi_account_status_online" -> {
                // An online answer hides the spinning icon directly.
                iv_wifi_animation.visibility = View.GONE
                loggedIn = true
                updateLoginState(1)
            }
            "wifi_account_status_offline" -> {
                loggedIn = false
                // While paused, an offline answer is only displayed; on the user path it logs in
                // with the token kept from the validity result.
                if (paused) {
                    updateLoginState(2)
                } else {
                    reconnectWifi(token!!)
                }
            }

        }
    }

    /**
     * 账号不在线时，通过此处重连wifi账号
     */
    private fun reconnectWifi(token: String) {

        // Refuses with a toast when Wi-Fi is off. A NullPointerException, for example from a null
        // account, password or operator, is printed and no login is sent.
        try {
            if (!wifiManager!!.isWifiEnabled) {
                ArmsUtils.makeText(this@WifiHomeActivity, getString(R.string.hint_wifi_close))
                return
            }
            // The device MAC and IP and the stored school id (sent as a decimal string) go with
            // the credentials and the token.
            val mac = NetworkUtils.getMacAddress()
            val ip = NetworkUtils.getIpAddress(this@WifiHomeActivity)
            val schoolCode = DataHelper.getIntergerSF(this@WifiHomeActivity, "school_id")
            //向wifi登陆服务器请求数据
            AppUtils.setupRetrofitDomain(this)
            mPresenter?.wifiLogin(ip, mac, account!!, password!!, schoolCode.toString(), token, operator!!)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * 账号注销
     *
     * @param token 凭证
     */
    private fun logoutWithToken(token: String) {
        // Uses the same Wi-Fi check and the same device data as reconnectWifi, but sends a logout,
        // with "0" as the last argument.
        if (!wifiManager!!.isWifiEnabled) {
            ArmsUtils.makeText(this@WifiHomeActivity, getString(R.string.hint_wifi_close))
            return
        }
        val mac = NetworkUtils.getMacAddress()
        val ip = NetworkUtils.getIpAddress(this@WifiHomeActivity)
        val schoolCode = DataHelper.getIntergerSF(this@WifiHomeActivity, "school_id")
        //向wifi登陆服务器请求数据
        AppUtils.setupRetrofitDomain(this)
        // Sends the logout request with the current token.
        mPresenter!!.logout(account!!, password!!, ip, mac, token, operator!!, schoolCode.toString(), "0")
    }

    /**
     * 账号登陆
     *
     * @param token 登陆凭证
     */
    private fun queryOnlineStatus(token: String) {
        // Sends the account without the password. showResult handles the online and offline answer
        // codes.
        val ip = NetworkUtils.getIpAddress(this)
        val mac = NetworkUtils.getMacAddress()
        val schoolCode = DataHelper.getIntergerSF(this, "school_id")
        AppUtils.setupRetrofitDomain(this)
        mPresenter!!.queryOnlineStatus(account!!, mac, ip, schoolCode.toString(), operator!!, token)
    }

    /**
     * 上报登陆结果给服务端
     */
    private fun notifyLoginResult(result: Int, message: String) {
        val mac = NetworkUtils.getMacAddress()
        val ip = NetworkUtils.getIpAddress(this@WifiHomeActivity)
        // A success reports an empty message. result is 1 for success and 9 for failure, as passed
        // from showResult.
        mPresenter?.reportLogin(account!!, password!!, ip, mac, if (result == 1) "" else message, result, 1, 1, operator!!)
    }

    /**
     * 注销结果上报
     */
    private fun notifyLogoutResult(result: Int, message: String) {
        // Unlike notifyLoginResult, this sends no device MAC or IP.
        mPresenter?.reportQuit(account!!, password!!, if (result == 1) "" else message, result, operator!!)
    }

    /**
     * ButterKnife binds these view ids to this one click handler.
     */
    @OnClick(R.id.tvHeadEntry, R.id.tv_wifi_name, R.id.tv_wifi_login_about, R.id.fl_wifi_experience, R.id.fl_wifi_logout, R.id.fl_wifi_time, R.id.fl_wifi_appointment)
    fun onViewClicked(view: View) {

        when (view.id) {
            R.id.tvHeadEntry -> {
                val intent = Intent(this@WifiHomeActivity, WifiAccountActivity::class.java)
                // Passes the current loggedIn flag to the account screen as 'wifi_status'.
                intent.putExtra("wifi_status", loggedIn)
                ArmsUtils.startActivity(intent)
            }
            R.id.tv_wifi_login_about ->
                if (loggedIn) {
                    // Clearing paused before the dialog makes the refresh after confirmation take
                    // the user path, so the token result leads to logoutWithToken. -1 is passed as
                    // the dialog type, and onConfirm ignores it.
                    paused = false
                    DeleteDialogHelper.showDeleteDialog(this@WifiHomeActivity, "WiFi下线", "您确定要下线吗？", this@WifiHomeActivity, -1)
                } else {
                    paused = false
                    // A user-started refresh: missing credentials open the account screen, and a
                    // disabled Wi-Fi is switched on.
                    refreshWifiState(true, false)
                }
            R.id.fl_wifi_appointment -> {
                openWebPage("https://wap.portal.example/customForm/ActiveOrder?agenttype=1")
            }
            R.id.fl_wifi_time -> ArmsUtils.startActivity(WifiTimeActivity::class.java)
            R.id.fl_wifi_logout -> ArmsUtils.startActivity(WifiLogoutActivity::class.java)
            R.id.tv_wifi_name -> {
                // Opens the system Wi-Fi list once the permissions are granted; a
                // SecurityException from startActivity is ignored.
                RxPermissions(this@WifiHomeActivity)
                        .request(Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.CHANGE_WIFI_STATE)
                        .subscribe { granted ->
                            if (granted) {
                                try {
                                    // 进入系统wifi列表页面
                                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                                } catch (ignored: SecurityException) {
                                }
                            } else {
                                ArmsUtils.makeText(this@WifiHomeActivity, "权限被拒绝")
                            }
                        }
            }
            else -> {
            }
        }
    }

    private fun openWebPage(url: String) {
        val wifiIntent = Intent()
        val userToken = DataHelper.getStringSF(this@WifiHomeActivity, "user_token")
        val tokenParam: String
        // For example, a URL containing '?agenttype=1' gets '&token=abc' appended, and one with no
        // query gets '?token=abc'.
        if (url.contains("?")) {
            tokenParam = "&token=$userToken"
        } else {
            tokenParam = "?token=$userToken"
        }
        val webUrl = url + tokenParam
        wifiIntent.setClass(this@WifiHomeActivity, WapHomeActivity::class.java)
        // WapHomeActivity receives the full URL and the banner flag 1.
        wifiIntent.putExtra("web_url", webUrl)
        wifiIntent.putExtra("is_banner", 1)
        ArmsUtils.startActivity(wifiIntent)
    }

    /**
     * Event bus handler for the 'wifi_account_login_refresh' tag, run on the main thread. Only
     * 'changeDefault' resets the display to not logged in; other messages are ignored.
     */
    @Subscriber(tag = "wifi_account_login_refresh", mode = ThreadMode.MAIN)
    private fun handlerEventBus(msg: String) {
        when (msg) {
            "changeDefault" -> updateLoginState(2)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only fault state 1 stops refreshes on resume; other non-zero states do not.
        if (state == 1) {
            //故障状态下不刷新wifi状态
            return
        }
        // Skips the first resume. After any onPause, each resume refreshes on the automatic path,
        // because onPause also sets paused.
        if (!firstResume) {
            firstResume = false
            refreshWifiState(false, true)
        }
    }

    override fun onPause() {
        super.onPause()
        firstResume = false
        paused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation and disposes the watcher, so no further connectivity events reach
        // this activity's views.
        if (rotateAnimation != null) {
            rotateAnimation!!.cancel()
        }
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
        }
    }

    override fun onConfirm(type: Int) {
        // Runs after the logout dialog is confirmed. paused was cleared by the tap, so if the
        // token check succeeds and the account is still logged in, this refresh ends in
        // logoutWithToken.
        refreshWifiState(false, false)
    }
}
