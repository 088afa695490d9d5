/*
 * A plain AppCompatActivity with no presenter of its own; each fragment injects its own
 * LoginPresenter. LoginFragment calls showRegister to switch pages.
 */
package com.priribex.hait.online.mvp.ui.activity.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.ui.fragment.login.LoginFragment
import com.priribex.hait.online.mvp.ui.fragment.login.RegisterFragment

/**
 * 登录: shows LoginFragment, and RegisterFragment over it (back returns to the login).
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // After a recreation the fragment manager restores the fragments itself. Adding only on a
        // fresh start keeps a second LoginFragment from stacking on the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_al_content, LoginFragment()).commit()
        }
    }

    fun showRegister() {
        supportFragmentManager.beginTransaction().replace(R.id.fl_al_content, RegisterFragment())
            .addToBackStack(null).commit()
    }
}
