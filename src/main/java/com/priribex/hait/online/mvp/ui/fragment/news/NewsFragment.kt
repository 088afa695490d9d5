/*
 * Shows one category of news as a paged list. Items are loaded through NewsPresenter and added to
 * newsList, which is the same list object the adapter renders. Loads start from four places: the
 * first visible hint, initData when show_mark is 1, scrolling to the end (page + 1) and
 * pull-to-refresh (page back to 1). page is shared state that loadNews reads, so each trigger sets
 * page before calling it. The presenter reports back through showResult, which replaces newsList
 * when page is 1 and appends to it otherwise.
 */
package com.priribex.hait.online.mvp.ui.fragment.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.fragment_news.*

/**
 * A simple [Fragment] subclass showing a paged news list.
 */
class NewsFragment : BaseFragment<NewsPresenter>(), NewsContract.NewsView {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var newsAdapter: NewsHomeAdapter
    private var loadingDialog: LoadingDialog? = null
    private var newsList: MutableList<NewsInfoData> = mutableListOf()
    private var page: Int = 1
    private var newsType: Int = 0
    private var firstLoad = true
    private var showMark: Int = 0

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerNewsComponent.builder().appComponent(appComponent).view(this).build().inject(this)

    }

    // This is a lazy load for fragments inside a pager: data loads only the first time the
    // fragment is both shown and marked visible to the user.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isVisible is false before the view is attached, so a hint that arrives early loads
        // nothing and leaves firstLoad true for a later hint.
        if (isVisible && isVisibleToUser) {
            // fragment可见：进行懒加载数据
            if (firstLoad) {
                // The flag is cleared before the request, so later hints never start a second
                // initial load.
                firstLoad = false
                loadNews(true)
            }
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        // This path does not clear firstLoad, so when show_mark is 1 the first visible hint
        // afterwards still starts its own load.
        if (showMark == 1) {
            loadNews(true)
        }
    }

    private fun initViews() {
        // 初始化RecyclerView
        newsAdapter = NewsHomeAdapter(activity!!, newsList)
        // A spacing of 0 is passed to the divider; its colour is the background colour.
        ListViewHelper.setupRecyclerViewWithSpacing(rv_news, activity!!, 0)
        newsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rv_news.adapter = newsAdapter
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val news = newsList.get(position)
            val intent = Intent(activity, WapHomeActivity::class.java)
            intent.putExtra("web_url", "http://203.0.113.10:8004/#/detail?id=" + news.scno_id)
            ArmsUtils.startActivity(intent)
        }

        // 加载更多
        newsAdapter.setOnLoadMoreListener({ page++;loadNews(false) }, rv_news)
        // The empty view is attached to the RecyclerView's parent, so that parent must be a
        // ViewGroup in the layout.
        newsAdapter.setEmptyView(R.layout.layout_empty, rv_news.parent as ViewGroup)

        ListViewHelper.setupSwipeRefresh(srl_news, activity!!)

        srl_news.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Only page is reset here. The old items stay visible until showResult sees page 1
                // with a non-empty result and clears them.
                page = 1
                loadNews(false)
            }
        })
    }

    private fun loadNews(isRefresh: Boolean) {
        // The third argument is always an empty string, and newsType is sent as text; for example,
        // type 0 is sent as "0".
        mPresenter?.loadNewsList(page, newsType.toString(), "", isRefresh)
    }

    override fun showLoading() {
        // The dialog is created once and then shown again on later loads.
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(activity!!)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(activity!!, message)
    }

    override fun showResult(mFlag: String, mObject: Any) {
        // The spinner is stopped for every result, including an empty one.
        if (srl_news.isRefreshing) {
            srl_news.isRefreshing = false
        }
        when (mFlag) {
            "news_list" -> {
                var listData: NewsInfoWholeData = mObject as NewsInfoWholeData
                // 更新列表数据
                if (listData.list.isEmpty() || listData.list.size == 0) {
                    // An empty page marks the end of loading more and returns before any clearing.
                    // An empty refresh therefore leaves the earlier items on screen.
                    newsAdapter.loadMoreEnd()
                    return
                }
                // Clearing only on page 1 makes a refresh replace the list while later pages
                // append to it.
                if (page == 1 && !newsList.isEmpty()) {
                    newsList.clear()
                }
                newsList.addAll(listData.list)
                // The adapter holds this same newsList instance, so changing the list and then
                // notifying is enough to redraw it.
                newsAdapter.notifyDataSetChanged()
                newsAdapter.loadMoreComplete()
            }
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_NEWS_TYPE = "news_type"
        private const val ARG_SHOW_MARK = "show_mark"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // When the arguments are missing, getInt returns 0, so newsType becomes 0 and showMark
            // is not 1; loading then waits for the visibility hint.
            newsType = it.getInt(ARG_NEWS_TYPE)
            showMark = it.getInt(ARG_SHOW_MARK)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
