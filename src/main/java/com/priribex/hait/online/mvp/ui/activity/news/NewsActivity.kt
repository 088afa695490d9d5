/*
 * Runs a keyword search over news items and shows the results in a paged, pull-to-refresh list.
 * Tapping an item opens it in WapHomeActivity. The search key, the swipe refresh and the adapter's
 * load-more hook all set page and call searchNews, which sends the request through the injected
 * presenter. The presenter answers through showResult with "news_list": on page 1 the results
 * replace newsList, on later pages they are appended, and an empty page ends load-more. The
 * adapter shares newsList, so each change is followed by notifyDataSetChanged.
 */
package com.priribex.hait.online.mvp.ui.activity.news

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerNewsComponent
import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.presenter.NewsPresenter
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.adapter.news.NewsHomeAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_news.*

class NewsActivity : BaseActivity<NewsPresenter>(), NewsContract.NewsView {

    private var loadingDialog : LoadingDialog? = null

    private lateinit var newsAdapter : NewsHomeAdapter

    // The adapter holds this same list object, so results are cleared and added here rather than
    // handed over as a new list.
    private var newsList = mutableListOf<NewsInfoData>()
    // One-based: 1 means a fresh search whose results replace the list, and any higher value
    // appends.
    private var page = 1

    private var keyword = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerNewsComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init()

        setupViews()
        // Only the keyboard's search action starts a new search, with the loading dialog.
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    page = 1
                    searchNews(true)
                }
                return false
            }
        })
    }

    private fun setupViews(){

        newsAdapter = NewsHomeAdapter(this,newsList)

        ListViewHelper.setupRecyclerViewWithSpacing(rv_news,this,0)

        newsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

        rv_news.adapter = newsAdapter

        newsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                var data = newsList[position]
                val intent = Intent(this@NewsActivity, WapHomeActivity::class.java)
                // Builds the detail page address from the item's scno_id and passes it under the
                // "web_url" extra.
                intent.putExtra("web_url","http://203.0.113.10:8004/#/detail?id=${data.scno_id}")
                ArmsUtils.startActivity(intent)
            }
        })

        newsAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // page is raised before the call, so searchNews sees page > 1 and reuses the
                // stored keyword. For example, after two load-mores page is 3.
                ++page
                searchNews(false)
            }
        },rv_news)

        newsAdapter.setEmptyView(R.layout.layout_empty,rv_news.parent as ViewGroup)

        ListViewHelper.setupSwipeRefresh(srl_news,this)
        srl_news.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh restarts from page 1 with the current box text and shows only the
                // swipe spinner, not the dialog.
                page = 1
                searchNews(false)
            }
        })
    }

    private fun searchNews(showLoading : Boolean){
        // Later pages go on with the keyword that page 1 was searched with.
        val keyword = if (page > 1) this.keyword else etSearch.text.toString()
        // With no keyword nothing is sent, so the spinner and load-more are stopped here and do
        // not wait for a result that never arrives.
        if(TextUtils.isEmpty(keyword)){
            ArmsUtils.makeText(this,"")
            srl_news.isRefreshing = false
            newsAdapter.loadMoreEnd()
            return
        }
        this.keyword = keyword

        mPresenter?.loadNewsList(page,"",keyword,showLoading)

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

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_news


    @OnClick(R.id.tvHeaderEntry)
    fun handlerClick(view : View){
        when(view.id){
            R.id.tvHeaderEntry -> finish()
        }
    }

    override fun showResult(resultCode: String, data: Any) {

        // Stops the refresh spinner for any result code, because a refresh answer arrives here
        // like any other.
        if(srl_news.isRefreshing)
            srl_news.isRefreshing = false

        when(resultCode){
            "news_list" -> {
                val wholeData = data as NewsInfoWholeData
                if(page == 1){
                    if(newsList.isNotEmpty())
                        newsList.clear()
                }
                // An empty page still redraws, which matters on page 1 after the clear. It then
                // ends load-more so the adapter stops asking for pages.
                if(wholeData.list.isEmpty() || wholeData.list.size == 0){
                    newsAdapter.notifyDataSetChanged()
                    newsAdapter.loadMoreEnd()
                    return
                }
                newsList.addAll(wholeData.list)

                newsAdapter.notifyDataSetChanged()
                // Marks this page as done, so reaching the end of the list can fire
                // onLoadMoreRequested again.
                newsAdapter.loadMoreComplete()
            }
            else -> {}
        }
    }


}
