/*
 * Searches applies by keyword and lists them in a four-column grid. A search starts from the
 * keyboard's search action or from the header entry. search() hands a non-empty keyword to
 * LobbyPresenter.searchApplies. The presenter answers with "apply_search", which replaces the
 * shared list and refreshes the adapter. Tapping a tile goes to openApply, which reports the tile
 * and then may open a page. Progress uses one LoadingDialog, made on first use and reused.
 */
package com.priribex.hait.online.mvp.ui.activity.lobby

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerLobbyComponent
import com.priribex.hait.online.mvp.contract.ApplyContract
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.presenter.LobbyPresenter
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity
import com.priribex.hait.online.mvp.ui.adapter.lobby.LobbyApplyAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_lobby_search.*

/**
 * Searches the applies by keyword; a result opens as it does in the lobby.
 */
class LobbySearchActivity : BaseActivity<LobbyPresenter>(), ApplyContract.ApplyView {

    private lateinit var applyAdapter: LobbyApplyAdapter
    // The adapter wraps this list, so results are refilled in place.
    private val applies = mutableListOf<ApplyInfo>()
    private var loadingDialog: LoadingDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLobbyComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_lobby_search
    }

    override fun initData(savedInstanceState: Bundle?) {
        applyAdapter = LobbyApplyAdapter(this, applies)
        rc_als.layoutManager = GridLayoutManager(this, 4)
        rc_als.adapter = applyAdapter
        // With no results the adapter shows layout_empty inside the list's parent instead of a
        // blank grid.
        applyAdapter.setEmptyView(R.layout.layout_empty, rc_als.parent as ViewGroup)
        // The position indexes applies directly. This holds because the adapter was built on this
        // same list.
        applyAdapter.setOnItemClickListener { _, _, position -> openApply(applies[position]) }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after the search starts.
            false
        }
    }

    @OnClick(R.id.toolbar_back, R.id.tvHeaderEntry)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.toolbar_back -> finish()
            R.id.tvHeaderEntry -> search()
        }
    }

    private fun search() {
        val keyword = etSearch.text.toString()
        // An empty field sends no request and leaves the previous results on screen.
        if (keyword.isEmpty()) return
        mPresenter?.searchApplies(keyword)
    }

    // Same rules as a lobby entry: record the use, then the link, or the native screen of the keyword.
    private fun openApply(applyInfo: ApplyInfo) {
        // The detail request goes out on every tap, even when nothing opens below.
        mPresenter?.loadApplyDetail(applyInfo.wa_id)
        if (applyInfo.wa_keyword.isNullOrEmpty()) {
            // With neither a keyword nor a link there is nothing to open, so the tap only records
            // the use.
            if (applyInfo.wa_linkurl.isNullOrEmpty()) return
            ArmsUtils.startActivity(Intent(this, WapHomeActivity::class.java).putExtra("web_url", applyInfo.wa_linkurl))
        } else if (applyInfo.wa_keyword == "OneKeyOnline") {
            ArmsUtils.startActivity(WifiHomeActivity::class.java)
        }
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
        when (resultCode) {
            "apply_search" -> {
                applies.clear()
                // data must be a list of ApplyInfo. Clearing first means an empty result empties
                // the grid and brings up the empty view.
                applies.addAll(data as List<ApplyInfo>)
                applyAdapter.notifyDataSetChanged()
            }
        }
    }
}
