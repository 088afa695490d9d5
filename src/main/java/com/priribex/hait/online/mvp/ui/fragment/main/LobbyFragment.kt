/*
 * Shows the service lobby as a four-column grid of tiles built from one flat list of LobbyEntity
 * rows: a search box and a "frequently used" title fixed at positions 0 and 1, then the frequent
 * applies, then titled sections of all applies and a bottom row. initData fills the fixed rows,
 * binds the adapter and asks the presenter for both lists. The presenter answers through
 * showResult, which edits the shared list and tells the adapter. Pull to refresh rebuilds the
 * fixed rows and asks again. A tap on a tile opens search, a web page or a native screen depending
 * on its type.
 */
package com.priribex.hait.online.mvp.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerLobbyComponent
import com.priribex.hait.online.mvp.contract.ApplyContract
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.lobby.LobbyEntity
import com.priribex.hait.online.mvp.model.entity.lobby.WholeApplyInfo
import com.priribex.hait.online.mvp.presenter.LobbyPresenter
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.activity.lobby.LobbySearchActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity
import com.priribex.hait.online.mvp.ui.adapter.lobby.LobbyEntryAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * A simple [Fragment] subclass.
 */
class LobbyFragment : BaseFragment<LobbyPresenter>(), ApplyContract.ApplyView, SimpleImmersionOwner {
    private var mParam1: String? = null
    private var mParam2: String? = null
    private lateinit var lobbyMultiAdapter: LobbyEntryAdapter
    private var loadingDialog: LoadingDialog? = null
    /**
     * The single list the adapter reads and that the span lookup and click listener index into;
     * every change here must be followed by a notify call so adapter positions match it.
     */
    private val lobbyEntities = mutableListOf<LobbyEntity>()
    /**
     * Receives the visibility callbacks forwarded below, so the bar set up in initImmersionBar is
     * applied whenever this fragment is shown.
     */
    private val immersionProxy = SimpleImmersionProxy(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString("param1")
            mParam2 = it.getString("param2")
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLobbyComponent.builder()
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
        return inflater.inflate(R.layout.fragment_lobby, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        immersionProxy.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        immersionProxy.onHiddenChanged(hidden)
    }
    override fun initData(savedInstanceState: Bundle?) {
        // Order matters: the fixed rows must be in place and the adapter bound before the
        // presenter can answer, since showResult inserts at index 2 and notifies the adapter.
        immersionProxy.onActivityCreated(savedInstanceState)
        // set entities
        addDefaultEntities()

        // set rv adapter
        setupRecyclerView()

        /* Load applies */
        mPresenter?.let {
            it.loadOffenApplies()
            it.loadWholeApplies(true)
        }

        // set titlebar
        requireView().findViewById<TextView>(R.id.toolbar_title).text = "服务大厅"
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.fh_lobby_toolbar)
            .init()
    }

    /**
     * Adds the two rows that every later insert assumes, search at 0 and the title at 1, each
     * spanning all 4 columns so it fills a row alone.
     */
    private fun addDefaultEntities() {
        // set search box
        lobbyEntities.add(LobbyEntity(LobbyEntity.MARK_SEARCH, 4, Any()))

        // set divider of the frequently used applies
        lobbyEntities.add(LobbyEntity(LobbyEntity.MARK_TITLE, 4, "我的常用"))
    }

    private fun setupRecyclerView() {
        // !! throws if the fragment has no host activity at this point.
        val activitySafe = activity!!
        lobbyMultiAdapter = LobbyEntryAdapter(activitySafe, lobbyEntities)

        val layoutManager = GridLayoutManager(activitySafe, 4)
        requireView().findViewById<RecyclerView>(R.id.rc_fl_apply).layoutManager = layoutManager
        // set span size for grid type
        lobbyMultiAdapter.setSpanSizeLookup { _, position ->
            lobbyEntities[position].spanSize
        }
        // set adapter
        requireView().findViewById<RecyclerView>(R.id.rc_fl_apply).apply {
            adapter = lobbyMultiAdapter
        }

        // add item click listener
        lobbyMultiAdapter.setOnItemClickListener { _, _, position ->
            // get the lobby-entry's information
            val clickEntity = lobbyEntities[position]

            // do operation according to the entity's type
            when (clickEntity.mType) {
                LobbyEntity.MARK_SEARCH -> {
                    // open the search activity
                    ArmsUtils.startActivity(LobbySearchActivity::class.java)
                }
                // loadApplyDetail is sent for every entry tap before any navigation. A blank
                // wa_keyword means the tile opens wa_linkurl in WapHomeActivity, or nothing when
                // that is also blank; otherwise the keyword chooses a native screen.
                LobbyEntity.MARK_ENTRY -> {
                    val applyInfo: ApplyInfo = clickEntity.mObject as ApplyInfo
                    val action = applyInfo.wa_keyword
                    mPresenter?.loadApplyDetail(applyInfo.wa_id)
                    // jump to webview if there's any web url specified
                    // go ahead when there's no specified url
                    if (action.isNullOrEmpty()) {
                        val url = applyInfo.wa_linkurl
                        if (url.isNullOrEmpty()) return@setOnItemClickListener
                        ArmsUtils.startActivity(
                            Intent(this.activity, WapHomeActivity::class.java)
                                .apply { putExtra("web_url", url) }
                        )
                        return@setOnItemClickListener
                    }
                    // Only "OneKeyOnline" is matched; any other keyword is ignored and the tap
                    // opens nothing.
                    when (action) {
                        "OneKeyOnline" ->
                            // open OneKeyOnline Activity
                            ArmsUtils.startActivity(WifiHomeActivity::class.java)
                    }
                }
            }
        }

        val mRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fl)
        ListViewHelper.setupSwipeRefresh(mRefreshLayout, activitySafe)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fl)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // Clearing and re-adding the two fixed rows restores positions 0 and 1 before the
                // new results insert at 2 and append after them. The list is told at once, so a
                // tile tapped before the results come no longer points past its end.
                override fun onRefresh() {
                    // reset data
                    lobbyEntities.clear()
                    // reset format
                    addDefaultEntities()
                    lobbyMultiAdapter.notifyDataSetChanged()

                    // reload
                    mPresenter?.let {
                        it.loadOffenApplies()
                        // These are the same two requests as the first load, with false passed to
                        // loadWholeApplies where initData passes true.
                        it.loadWholeApplies(false)
                    }
                }
            })
    }

    override fun showLoading() {
        // The dialog is created once on first use and reused by later calls.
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

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun showResult(mFlag: String, mObject: Any) {
        val mRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fl)

        // The spinner stops on whichever response comes first, for either flag.
        if (mRefreshLayout.isRefreshing) mRefreshLayout.setRefreshing(false)

        when (mFlag) {
            "apply_offen" -> {
                // The presenter's payload is cast to a list of ApplyInfo, and each item becomes a
                // 1-span entry tile.
                val items = mObject as MutableList<ApplyInfo>

                // add offen info
                // offset for search box and divider
                // Inserting at index 2 puts these ahead of the whole-apply sections whichever
                // response arrives first, in the server's order.
                lobbyEntities.addAll(2, items.map { LobbyEntity(LobbyEntity.MARK_ENTRY, 1, it) })

                lobbyMultiAdapter.notifyDataSetChanged()
            }
            "apply_whole" -> {
                val wholeInfo = mObject as MutableList<WholeApplyInfo>

                // Each group adds a full-width title from wcl_name followed by its applies as
                // 1-span tiles, so two groups of 3 add 8 rows.
                for (whole in wholeInfo) {
                    // divider
                    lobbyEntities.add(LobbyEntity(LobbyEntity.MARK_TITLE_SPACE, 4, whole.wcl_name))
                    // applies
                    for (applyInfo in whole.data) {
                        lobbyEntities.add(LobbyEntity(LobbyEntity.MARK_ENTRY, 1, applyInfo))
                    }
                }
                // custom entry
                lobbyEntities.add(LobbyEntity(LobbyEntity.MARK_BOTTOM, 4, null))
                lobbyMultiAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
