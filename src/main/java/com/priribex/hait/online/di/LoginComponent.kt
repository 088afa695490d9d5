/*
 * Declares injection for the login and register fragments and for the launch and password-update
 * activities, all sharing the one LoginContract.LoginView handed to the Builder with the
 * AppComponent.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.ui.activity.launch.LaunchActivity
import com.priribex.hait.online.mvp.ui.activity.login.UpdatePwdActivity
import com.priribex.hait.online.mvp.ui.fragment.login.LoginFragment
import com.priribex.hait.online.mvp.ui.fragment.login.RegisterFragment
import com.jess.arms.di.component.AppComponent

/**
 * Login组件
 */
interface LoginComponent {
    fun inject(activity: UpdatePwdActivity)

    /**
     * The launch screen is injected here too, so it gets the same login view contract.
     */
    fun inject(activity: LaunchActivity)

    fun inject(fragment: LoginFragment)

    fun inject(fragment: RegisterFragment)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun view(loginView: LoginContract.LoginView): Builder

        fun build(): LoginComponent
    }
}
