/*
 * Changes the password through two presenter calls, one per button: first the code request, then
 * updatePassword with the typed password and code. LoginPresenter answers through showResult. A
 * sent code disables the request button, and a successful update closes the screen. Progress uses
 * one LoadingDialog, built on first use and reused.
 */
package com.priribex.hait.online.mvp.ui.activity.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerLoginComponent
import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.presenter.LoginPresenter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 修改密码: an SMS code sent to the logged-in account (btn_fr_login), then the new password with
 * that code (btn_ao_confirm).
 */
class UpdatePwdActivity : BaseActivity<LoginPresenter>(), LoginContract.LoginView {

    private var loadingDialog: LoadingDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_update_pwd
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    @OnClick(R.id.btn_ao_confirm, R.id.btn_fr_login)
    fun handlerClick(view: View) {
        when (view.id) {
            // No account is read here; requestForgetCode takes no argument.
            R.id.btn_fr_login -> mPresenter?.requestForgetCode()
            // The arguments go in the order new password, then code. Both are read as typed and
            // passed on with no empty check.
            R.id.btn_ao_confirm -> mPresenter?.updatePassword(
                findViewById<EditText>(R.id.et_aup_password).text.toString(),
                findViewById<EditText>(R.id.et_aup_code).text.toString())
        }
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        // Once the code is sent, its button is disabled and nothing in this screen enables it
        // again, so one code can be requested per visit. Other result codes are ignored.
        when (resultCode) {
            "login_forget_code" -> findViewById<View>(R.id.btn_fr_login).isEnabled = false
            "login_update_password" -> finish()
        }
    }
}
