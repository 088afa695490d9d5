/*
 * Shows a paged, pull-to-refresh list of messages of the type passed in the launching intent.
 * initData builds the list and asks MessagePresenter for page 1. Swipe refresh resets page to 1,
 * and load-more advances it; both then call requestMessages. The presenter replies through
 * showResult with code "message_list", which merges that page into the messages list the adapter
 * displays.
 */
package com.priribex.hait.online.mvp.ui.activity.message

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerMessageComponent
import com.priribex.hait.online.mvp.contract.MessageContract
import com.priribex.hait.online.mvp.model.entity.message.MessageListResult
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.priribex.hait.online.mvp.presenter.MessagePresenter
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.adapter.message.MessageAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseActivity<MessagePresenter>(), MessageContract.MessageView {

    // Passed to MessageAdapter and indexed directly by the item click handler, so its positions
    // are taken to match adapter positions; it is changed in place and the adapter notified.
    private val messages = mutableListOf<MessageListResult>()
    private lateinit var mAdapter: MessageAdapter
    private var loadingDialog: LoadingDialog? = null

    // Number of the last requested page; a reply while it is 1 makes showResult replace the list
    // instead of appending.
    private var page = 1
    private var messageType: String = ""

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_message
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMessageComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Views are built first so that the lateinit mAdapter exists before any result can reach
        // showResult.
        initViews()
        messageType = intent.getStringExtra("message_type")
        requestMessages(true)
    }

    fun initViews() {
        mAdapter = MessageAdapter(this, messages)
        ListViewHelper.setupRecyclerViewWithSpacing(rv_an, this, 0)
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rv_an.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            val url = messages[position].url
            val intent = Intent(this, WapHomeActivity::class.java)
            if (!url.isNullOrEmpty()) {
                // Only links starting with "http" open WapHomeActivity; a null, empty or other url
                // makes the click do nothing.
                if (url.startsWith("http")) {
                    intent.putExtra("web_url", url)
                    ArmsUtils.startActivity(intent)
                }
            }
        }

        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // page is advanced before the request, so showResult appends the reply instead of
            // clearing.
            page += 1
            requestMessages(false)
        }, rv_an)

        mAdapter.setEmptyView(R.layout.layout_empty, rv_an.parent as ViewGroup)
        ListViewHelper.setupSwipeRefresh(srl_an, this)
        srl_an.setOnRefreshListener {
            // Old items stay visible until the reply arrives, because the clear happens in
            // showResult when page is 1; no loading dialog is shown since the swipe spinner
            // already is.
            page = 1
            requestMessages(false)
        }
    }

    private fun requestMessages(showLoading: Boolean) {
        mPresenter?.loadMessages(messageType, page, showLoading)
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        // Any reply stops the swipe spinner, whichever request started it.
        if (srl_an.isRefreshing) srl_an.isRefreshing = false
        when (resultCode) {
            "message_list" -> {
                val messagesData = data as MessagesData
                if (page == 1 && messages.isNotEmpty())
                    messages.clear()
                messages.addAll(messagesData.list)
                mAdapter.notifyDataSetChanged()
                mAdapter.loadMoreComplete()
                // Load-more ends once the items held equal recordCount; for example, with
                // recordCount 25, loads adding 10, 10 and 5 items reach 25 and stop further
                // paging.
                if (messages.size == messagesData.recordCount) {
                    mAdapter.loadMoreEnd()
                }
            }
        }
    }


    companion object {
    }
}
