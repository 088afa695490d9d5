/*
 * Shows the login form inside LoginActivity and forwards the typed account and password to
 * LoginPresenter.login. The account field is filled from the name saved at the last login. Results
 * come back through showResult. Only success is acted on, by starting MainActivity and finishing
 * the host. Failures reach the user through showMessage.
 */
package com.priribex.hait.online.mvp.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerLoginComponent
import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.presenter.LoginPresenter
import com.priribex.hait.online.mvp.ui.activity.MainActivity
import com.priribex.hait.online.mvp.ui.activity.login.LoginActivity
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.fragment_login.*

/**
 * 登录: account and password go to LoginPresenter.login; "login_success" opens MainActivity.
 * tv_fl_register opens the register page.
 */
class LoginFragment : BaseFragment<LoginPresenter>(), LoginContract.LoginView {

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        et_fl_account.setText(DataHelper.getStringSF(activity, "app_account_name"))
        btn_fl_login.setOnClickListener {
            // Fields are sent as typed, with no empty check here.
            mPresenter?.login(et_fl_account.text.toString(), et_fl_password.text.toString())
        }
        // The cast needs the fragment to be hosted by LoginActivity; any other host throws
        // ClassCastException.
        tv_fl_register.setOnClickListener { (activity as LoginActivity).showRegister() }
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(activity, message)
    }

    override fun showResult(mFlag: String, mObject: Any) {
        when (mFlag) {
            "login_success" -> {
                ArmsUtils.startActivity(MainActivity::class.java)
                // Finishing the host keeps Back in MainActivity from returning to the login form.
                activity?.finish()
            }
        }
    }
}
