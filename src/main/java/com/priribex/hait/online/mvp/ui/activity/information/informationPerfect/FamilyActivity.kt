/*
 * A screen that lists family members, opens one for editing on tap, deletes one after a long-press
 * confirmation, and adds new ones through a button. Each load asks the presenter for the list, and
 * the "user_family_list" result refills familyList in place, notifies the adapter and stops the
 * pull-to-refresh spinner. Editing and adding both start FamilyAddActivity with request code 111,
 * and any RESULT_OK return reloads the list. A successful delete and a pull-to-refresh also
 * reload, so every change reaches the screen through the same list result.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.FamilyData
import com.priribex.hait.online.mvp.model.entity.information.FamilyWholeData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.FamilyAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 家庭成员信息页面。
 */
class FamilyActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    private var loadingDialog: LoadingDialog?=null
    /**
     * It is handed to the adapter and indexed by adapter position in both click handlers, so
     * showResult refills this same instance rather than assigning a new list.
     */
    private var familyList = mutableListOf<FamilyData>()
    private lateinit var mAdapter: FamilyAdapter
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    /**
     * The adapter is set up before the first load, so mAdapter exists when the list result reaches
     * showResult.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initAdapter()
        mPresenter?.loadFamily()
    }

    /**
     * 配置 Adapter。
     */
    fun initAdapter() {
        mAdapter = FamilyAdapter(familyList)

        ListViewHelper.setupRecyclerViewWithSpacing(
            findViewById<RecyclerView>(R.id.rv_af),
            this,
            0
        )
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

        findViewById<RecyclerView>(R.id.rv_af).setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Each field is passed as its own extra so the editor opens prefilled; the result
                // is handled in onActivityResult.
                val item: FamilyData = familyList.get(position)

                val intent = Intent(this@FamilyActivity, FamilyAddActivity::class.java)
                intent.putExtra("family_id", item.id)
                intent.putExtra("family_name", item.name)
                intent.putExtra("family_relation", item.guanxi)
                intent.putExtra("family_phone", item.phonenumber)
                intent.putExtra("family_work", item.workunit)
                intent.putExtra("family_job", item.zhiwu)
                startActivityForResult(intent, 111)
            }
        })

        mAdapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ): Boolean {
                // The position is taken at the moment of the long press, and the item is read from
                // familyList only when "确定" is pressed; "取消" just closes the dialog.
                val builder = AlertDialog.Builder(this@FamilyActivity)
                builder.setMessage("您确定要删除该成员吗？")
                    .setPositiveButton("确定") { di, id ->
                        val item = familyList[position]
                        mPresenter?.deleteFamily(item.id)
                        di.dismiss()
                    }
                    .setNegativeButton("取消") { di, id -> }
                    .create()
                    .show()
                return true
            }
        })

        // The empty layout is attached to the RecyclerView's parent and is shown by the adapter
        // when familyList has no items.
        val recyclerView = findViewById<RecyclerView>(R.id.rv_af)
        // 空布局
        mAdapter.setEmptyView(
            R.layout.layout_empty,
            recyclerView.getParent() as ViewGroup
        )


        // 配置下拉刷新
        ListViewHelper.setupSwipeRefresh(
            findViewById<SwipeRefreshLayout>(R.id.srl_af),
            this
        )

        // A pull only triggers a reload; the spinner is turned off later in showResult, when the
        // list arrives.
        findViewById<SwipeRefreshLayout>(R.id.srl_af)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    mPresenter?.loadFamily()

                }
            })
    }

    /**
     * It starts the editor with no extras and the same request code 111 used for editing.
     */
    @OnClick(R.id.btn_af_submit)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.btn_af_submit -> startActivityForResult(
                Intent(this, FamilyAddActivity::class.java),
                111
            )
        }
    }


    /**
     * Creates the dialog on the first call and reuses it for later loads.
     */
    override fun showLoading() {
        if(loadingDialog==null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }

        if(loadingDialog!=null)
            loadingDialog!!.show()
    }

    override fun hideLoading() {
        if(loadingDialog!=null)
            loadingDialog!!.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "user_family_list" -> {
                // The spinner is stopped only if it is running, so an initial load and a
                // pull-driven load both pass through here.
                if (findViewById<SwipeRefreshLayout>(R.id.srl_af)
                        .isRefreshing
                ) {
                    findViewById<SwipeRefreshLayout>(
                        R.id.srl_af
                    ).setRefreshing(false)
                }

                // The old items are cleared and the new ones added, so the list is replaced, not
                // merged; for example, 3 old rows followed by a result of 2 leaves 2 rows.
                val wholeData = data as FamilyWholeData
                //先清空
                if (familyList.size != 0)
                    familyList.clear()
                familyList.addAll(wholeData.list)

                mAdapter.notifyDataSetChanged()
            }

            "delete_family" -> {
                // 删除成功后刷新列表
                mPresenter?.loadFamily()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked; any return with RESULT_OK reloads, while a cancelled return
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter?.loadFamily()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_family
    }
}
