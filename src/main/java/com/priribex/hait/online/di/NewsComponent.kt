/*
 * Declares injection for the news list, home and search activities, the news and notice fragments,
 * and the web view screen, all served by one NewsContract.NewsView set on the Builder alongside
 * the AppComponent.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.activity.news.NewsActivity
import com.priribex.hait.online.mvp.ui.activity.news.NewsHomeActivity
import com.priribex.hait.online.mvp.ui.activity.news.NewsSearchActivity
import com.priribex.hait.online.mvp.ui.fragment.news.NewsFragment
import com.priribex.hait.online.mvp.ui.fragment.main.NoticeFragment
import com.jess.arms.di.component.AppComponent

/**
 * News组件
 */
interface NewsComponent {
    fun inject(activity: NewsActivity)

    fun inject(activity: NewsHomeActivity)

    /**
     * WapHomeActivity, which MessageReceiver opens for clicked push links, is injected through
     * this component.
     */
    fun inject(activity: WapHomeActivity)

    fun inject(fragment: NewsFragment)

    fun inject(fragment: NoticeFragment)

    fun inject(activity: NewsSearchActivity)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun view(newsView: NewsContract.NewsView): Builder

        fun build(): NewsComponent
    }
}
