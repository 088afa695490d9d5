/*
 * Declares injection for the six wifi screens: home, logout, accounts, adding an account, time and
 * password update. Callers supply the AppComponent and the WifiView to the Builder, call build(),
 * then pass each screen to the matching inject overload.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountAddActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiLogoutActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiTimeActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiUpdatePwdActivity
import com.jess.arms.di.component.AppComponent

/**
 * Wifi组件
 */
interface WifiComponent {
    /**
     * Each overload takes one concrete screen, so a new wifi screen needs its own entry here.
     */
    fun inject(activity: WifiHomeActivity)

    fun inject(activity: WifiLogoutActivity)

    fun inject(activity: WifiAccountActivity)

    fun inject(activity: WifiUpdatePwdActivity)

    fun inject(activity: WifiTimeActivity)

    fun inject(activity: WifiAccountAddActivity)

    /**
     * All six wifi screens share one WifiContract.WifiView, which build() combines with the
     * AppComponent from appComponent.
     */
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun view(wifiView: WifiContract.WifiView): Builder

        fun build(): WifiComponent
    }
}
