/*
 * Gives the news search screen its layout and the shared news presenter through the same Dagger
 * component as the other news screens. Its data setup and result handling do nothing.
 */
package com.priribex.hait.online.mvp.ui.activity.news

import android.os.Bundle
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerNewsComponent
import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.presenter.NewsPresenter
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent

class NewsSearchActivity : BaseActivity<NewsPresenter>(), NewsContract.NewsView {


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerNewsComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_news_search

    override fun showResult(resultCode: String, data: Any) {

    }


    override fun showMessage(message: String) {
        // The qualified super call runs the NewsView interface's own default showMessage
        // implementation.
        super<NewsContract.NewsView>.showMessage(message)
    }

}
