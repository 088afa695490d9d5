/*
 * Shows a paged list of notices with pull to refresh and load more on scroll. initData binds the
 * adapter and requests page 1. The load-more listener bumps pageNumber before asking for the next
 * page, and pull to refresh resets it to 1. Every page comes back through showResult, which clears
 * the shared list when page 1 holds results, appends the page and tells the adapter whether more
 * may follow. Tapping a notice opens its detail page in WapHomeActivity.
 */
package com.priribex.hait.online.mvp.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerNewsComponent
import com.priribex.hait.online.mvp.contract.NewsContract
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.presenter.NewsPresenter
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.adapter.news.NoticeAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class NoticeFragment : BaseFragment<NewsPresenter>(), NewsContract.NewsView, SimpleImmersionOwner {
    private var mParam1: String? = null
    private var mParam2: String? = null
    private lateinit var noticeRefreshAdapter: NoticeAdapter
    private val noticeList = mutableListOf<NewsInfoData>()
    private val immersionProxy = SimpleImmersionProxy(this)
    /**
     * Holds the page last asked for; it starts at 1, and showResult reads it to tell a fresh first
     * page from a later one.
     */
    private var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString("param1")
            mParam2 = it.getString("param2")
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerNewsComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notice, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        immersionProxy.setUserVisibleHint(isVisibleToUser)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        immersionProxy.onHiddenChanged(hidden)
    }
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.fh_lobby_toolbar)
            .init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        immersionProxy.onActivityCreated(savedInstanceState)
        // set rv adapter
        setupRecyclerView()

        // set titlebar
        requireView().findViewById<TextView>(R.id.toolbar_title).text = "通知公告"


        // true asks the presenter to show its loading indicator; refresh and load more pass false
        // and rely on their own spinners.
        requestNotices(true)

    }

    private fun setupRecyclerView() {
        ListViewHelper.setupRecyclerViewWithSpacing(
            requireView().findViewById(R.id.rv_fn),
            activity!!,
            0
        )

        noticeRefreshAdapter = NoticeAdapter(noticeList).apply {
            openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_fn).apply {
            this.adapter = noticeRefreshAdapter
        }

        // The empty layout is inflated into the RecyclerView's parent and shown by the adapter
        // while noticeList is empty.
        requireView().findViewById<RecyclerView>(R.id.rv_fn).parent.let {
            noticeRefreshAdapter.setEmptyView(R.layout.layout_empty, (it as ViewGroup))
        }

        noticeRefreshAdapter.setOnItemClickListener { _, _, position ->
            val notice = noticeList[position]

            val intent = Intent(activity, WapHomeActivity::class.java)
            // Builds the detail address from the notice's scno_id and passes it under the
            // "web_url" extra, the same key the lobby gives WapHomeActivity.
            intent.putExtra("web_url", "http://203.0.113.10:8004/#/detail?id=${notice.scno_id}")
            ArmsUtils.startActivity(intent)
        }

        noticeRefreshAdapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // The page number moves on before the request, so after pages 1 and 2 are shown,
                // the next scroll to the end asks for page 3.
                pageNumber++
                requestNotices(false)
            },
            requireView().findViewById(R.id.rv_fn)
        )

        val mRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_notice)
        ListViewHelper.setupSwipeRefresh(mRefreshLayout, this.activity!!)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_notice)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The list is not cleared here; showResult clears it when page 1 comes back
                    // with results, so the old notices stay visible until then.
                    pageNumber = 1
                    requestNotices(false)
                }
            })
    }

    private fun requestNotices(needShowLoading: Boolean) {
        mPresenter?.let {
            it.loadNoticeList(pageNumber, needShowLoading)
        }
    }

    override fun showResult(mFlag: String, mObject: Any) {
        val mRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_notice)

        // Any answer stops the pull-to-refresh spinner first.
        if (mRefreshLayout.isRefreshing) mRefreshLayout.setRefreshing(false)

        when (mFlag) {
            "notice_list" -> {
                val newsInfo = mObject as NewsInfoWholeData

                // An empty page ends load more and leaves the list as it is, also when it answers
                // a refresh.
                if (newsInfo.list.isEmpty() || newsInfo.list.size == 0) {
                    noticeRefreshAdapter.loadMoreEnd()
                } else {
                    // first page replaces the current list
                    if (pageNumber == 1 && noticeList.isNotEmpty()) noticeList.clear()
                    noticeList.addAll(newsInfo.list)
                    noticeRefreshAdapter.notifyDataSetChanged()
                    // loadMoreComplete lets the adapter ask for another page on the next scroll to
                    // the end.
                    noticeRefreshAdapter.loadMoreComplete()
                }
            }
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
