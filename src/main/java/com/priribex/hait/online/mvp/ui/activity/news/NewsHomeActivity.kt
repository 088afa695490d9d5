/*
 * Loads the news types through the injected presenter as soon as the screen starts, then builds
 * one NewsFragment tab per type. The presenter answers through showResult with "news_types", and a
 * null list leaves the screen without tabs. Each fragment gets its type's scca_id under
 * "news_type", and only the first also gets "show_mark" set to 1. The pager and tabs are wired
 * only after all fragments exist.
 */
package com.priribex.hait.online.mvp.ui.activity.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerNewsComponent
import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.model.entity.news.NewsTypeData
import com.priribex.hait.online.mvp.presenter.NewsPresenter
import com.priribex.hait.online.mvp.ui.adapter.pager.TabFragmentAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.fragment.news.NewsFragment
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_news_home.*

class NewsHomeActivity : BaseActivity<NewsPresenter>(), NewsContract.NewsView {

    // Built on the first showLoading call and reused after that.
    private var loadingDialog : LoadingDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerNewsComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter?.loadNewsTypes()
    }

    override fun showLoading() {
        if(loadingDialog == null){
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this,message)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_news_home


    private fun setupTabs(list : List<NewsTypeData>){

        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        for(i in list.indices){
            val item = list[i]
            titles.add(item.scca_name)
            val fragment = NewsFragment()
            val bundle = Bundle()
            bundle.putInt("news_type",item.scca_id)
            // fragments is still empty only on the first pass, so only the first tab is marked.
            if(fragments.size == 0){
                bundle.putInt("show_mark",1)
            }
            fragment.arguments = bundle

            fragments.add(fragment)
        }

        // Keeps every other page alive. For example, with 5 types the limit is 4, so switching
        // tabs never recreates a fragment.
        vp_anh.setOffscreenPageLimit(list.size - 1)

        val adapter = TabFragmentAdapter(supportFragmentManager,fragments,titles)
        vp_anh.adapter = adapter
        // setupWithViewPager takes the tab titles from the pager adapter, so the adapter must be
        // set first.
        tl_anh.setupWithViewPager(vp_anh)
        tl_anh.tabMode = TabLayout.MODE_SCROLLABLE

    }

    override fun showResult(resultCode: String, data: Any) {
        when(resultCode){
            "news_types" -> {
                val list = data as MutableList<NewsTypeData>?
                if(list != null){
                    setupTabs(list)
                }
            }
            else -> {}
        }
    }


}
