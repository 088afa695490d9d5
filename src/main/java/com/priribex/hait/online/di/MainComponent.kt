/*
 * Declares injection for the main and settings activities and both home fragments; the Builder
 * combines the AppComponent with one HomeContract.HomeView that all four share.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.ui.activity.MainActivity
import com.priribex.hait.online.mvp.ui.activity.SettingActivity
import com.priribex.hait.online.mvp.ui.fragment.main.HomeFragment
import com.priribex.hait.online.mvp.ui.fragment.main.HomeFragmentBack
import com.jess.arms.di.component.AppComponent

/**
 * Main组件
 */
interface MainComponent {
    fun inject(activity: MainActivity)

    fun inject(fragment: HomeFragment)

    /**
     * HomeFragmentBack has its own overload beside HomeFragment and receives the same HomeView.
     */
    fun inject(fragment: HomeFragmentBack)

    fun inject(activity: SettingActivity)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun view(homeView: HomeContract.HomeView): Builder

        fun build(): MainComponent
    }
}
