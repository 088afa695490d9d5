/*
 * Forces an account offline in three steps chained through showResult. logout() checks the form
 * and stored settings, then asks for a fresh token. The token result sends the logout request. The
 * logout outcome is then reported with reportQuit. The param object carries the account, password
 * and operator between these steps, since each runs in a later callback. The form starts with the
 * stored Wi-Fi account and password, and anything typed replaces them.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.AppUtils
import com.priribex.hait.online.di.DaggerWifiComponent
import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountLogoutParam
import com.priribex.hait.online.mvp.presenter.WifiPresenter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_wifi_logout.*

/**
 * Takes an account offline wherever it is logged in: the account and password typed here (the
 * stored account by default) go to logout with a fresh token, without this device's IP and MAC.
 */
class WifiLogoutActivity : BaseActivity<WifiPresenter>(), WifiContract.WifiView {

    // Reused across taps. Each logout() overwrites its fields before any request, so results read
    // the values of the latest tap.
    private val param = WifiAccountLogoutParam()
    private var loadingDialog: LoadingDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWifiComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wifi_logout
    }

    override fun initData(savedInstanceState: Bundle?) {
        et_al_userName.setText(DataHelper.getStringSF(this, "wifi_account"))
        et_al_password.setText(DataHelper.getStringSF(this, "wifi_pwd"))
    }

    @OnClick(R.id.tvLogout, R.id.btnCancel)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvLogout -> logout()
            R.id.btnCancel -> finish()
        }
    }

    private fun logout() {
        param.mobile = et_al_userName.text.toString()
        param.pwd = et_al_password.text.toString()
        // A missing stored operator becomes an empty string, so the later netoperator!! reads
        // never meet null.
        param.netoperator = DataHelper.getStringSF(this, "wifi_account_operator") ?: ""
        if (param.mobile!!.isEmpty()) {
            ArmsUtils.makeText(this, getString(R.string.wifi_phone_empty))
            return
        }
        if (param.pwd!!.isEmpty()) {
            ArmsUtils.makeText(this, "请输入您的WIFI账号密码")
            return
        }
        // Without a stored local URL no request is sent, and the user is told the service is not
        // opened.
        if (TextUtils.isEmpty(DataHelper.getStringSF(this, "wifi_url_local"))) {
            ArmsUtils.makeText(this, "您尚未开通上网服务")
            return
        }
        // Runs before refreshToken, the first request of the chain.
        AppUtils.setupRetrofitDomain(this)
        mPresenter?.refreshToken()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        // A token failure only hides the progress; no logout is sent.
        when (resultCode) {
            "wifi_token_validity" -> {
                val schoolId = DataHelper.getIntergerSF(this, "school_id")
                // data is the new token. Its string form goes to logout along with the held
                // account, password and operator and the stored school id.
                mPresenter?.logout(param.mobile!!, param.pwd!!, "", "", data.toString(), param.netoperator!!, schoolId.toString(), "1")
            }
            "wifi_token_error" -> hideLoading()
            "wifi_logout" -> {
                ArmsUtils.makeText(this, "该账号已成功下线！")
                // A successful logout is reported with an empty message and 1.
                mPresenter?.reportQuit(param.mobile!!, param.pwd!!, "", 1, param.netoperator!!)
            }
            "wifi_logout_error" -> {
                ArmsUtils.makeText(this, data.toString())
                // A failed logout is reported for the same account, with the error text as the
                // message and 9.
                mPresenter?.reportQuit(param.mobile!!, param.pwd!!, data.toString(), 9, param.netoperator!!)
            }
        }
    }
}
