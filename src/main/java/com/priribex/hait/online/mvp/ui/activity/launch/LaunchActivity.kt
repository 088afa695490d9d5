/*
 * Chooses the first screen from the credentials in shared preferences. With both values saved it
 * asks LoginPresenter to log in and waits. Otherwise it goes straight to LoginActivity. The
 * presenter answers through showResult, which sends success to MainActivity and failure to
 * LoginActivity. Every exit goes through openScreen, so this screen does not stay on the back
 * stack.
 */
package com.priribex.hait.online.mvp.ui.activity.launch

import android.os.Bundle
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerLoginComponent
import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.presenter.LoginPresenter
import com.priribex.hait.online.mvp.ui.activity.MainActivity
import com.priribex.hait.online.mvp.ui.activity.login.LoginActivity
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper

/**
 * 启动页: logs in again with the account saved at the last login, else opens the login screen.
 */
class LaunchActivity : BaseActivity<LoginPresenter>(), LoginContract.LoginView {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_launch
    }

    override fun initData(savedInstanceState: Bundle?) {
        val account = DataHelper.getStringSF(this, "app_account_name")
        val password = DataHelper.getStringSF(this, "app_account_pwd")
        // Both values must be present. A saved name without a password, or a password without a
        // name, still goes to the login screen.
        if (account.isNullOrEmpty() || password.isNullOrEmpty()) {
            openScreen(LoginActivity::class.java)
        } else {
            mPresenter?.login(account, password)
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        // Result codes other than these two leave the launch screen showing.
        when (resultCode) {
            "login_success" -> openScreen(MainActivity::class.java)
            "login_error" -> openScreen(LoginActivity::class.java)
        }
    }

    /**
     * Finishes after starting the next screen, so Back from that screen leaves the app instead of
     * returning here.
     */
    private fun openScreen(screen: Class<*>) {
        ArmsUtils.startActivity(this, screen)
        finish()
    }
}
