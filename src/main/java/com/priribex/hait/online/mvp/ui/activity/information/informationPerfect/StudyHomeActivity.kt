/*
 * Shows the user's education entries in a pull-to-refresh list backed by the educations field,
 * which the adapter reads and the click handlers index by position. The list comes from the
 * presenter's loadEducation, and its "user_education_list" result replaces the contents. A tap
 * opens StudyAddActivity with the entry's fields as extras, a long press asks for confirmation and
 * then deletes the entry, and the add button opens StudyAddActivity empty. Any RESULT_OK coming
 * back, and any "delete_study" result, triggers a fresh load.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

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
import com.priribex.hait.online.mvp.model.entity.information.EducationData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.EducationAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 教育经历列表页面
 */
class StudyHomeActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    /**
     * Shared by the adapter and both item listeners. It is only replaced as a whole in showResult,
     * followed by notifyDataSetChanged, so positions stay in step with what is displayed.
     */
    private val educations = ArrayList<EducationData>()
    private lateinit var studyAdapter: EducationAdapter
    private var loadingDialog: LoadingDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        loadEducationList()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        ListViewHelper.setupSwipeRefresh(findViewById(R.id.srl_ash), this)
        ListViewHelper.setupRecyclerViewWithSpacing(findViewById(R.id.rv_ash), this, 0)

        studyAdapter = EducationAdapter(educations).apply {
            openLoadAnimation()
        }
        findViewById<RecyclerView>(R.id.rv_ash).adapter = studyAdapter

        // 设置列表点击事件
        studyAdapter.setOnItemClickListener { _, _, position ->
            val student = educations[position]
            // These extra keys must match what StudyAddActivity.initData reads; EDUCATION_ID there
            // holds the same "education_id" string.
            val intent = Intent(this, StudyAddActivity::class.java).apply {
                putExtra("education_id", student.id)
                putExtra("education_name", student.schoolname)
                putExtra("education_start", student.inschooltime)
                putExtra("education_level", student.xueli)
                putExtra("education_finish", student.biyetime)
            }
            // This uses the same request code, 111, as the add button; onActivityResult does not
            // check it.
            startActivityForResult(intent, 111)
        }

        // 设置长按事件（删除）
        studyAdapter.setOnItemLongClickListener { _, _, position ->
            val builder = AlertDialog.Builder(this)
            builder.setMessage("您确定要删除该内容吗？")
            builder.setPositiveButton("确定") { dialog, _ ->
                val student = educations[position]
                mPresenter?.deleteStudy(student.id)
                dialog.dismiss()
            }.setNegativeButton("取消") { _, _ ->
            }.create().show()
            // Consumed, so the release does not also open the entry for editing.
            true
        }

        // 设置空视图
        studyAdapter.setEmptyView(R.layout.layout_empty, findViewById<RecyclerView>(R.id.rv_ash).parent as ViewGroup)

        // 设置下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.srl_ash).setOnRefreshListener {
            // Pull-to-refresh only asks the presenter again; showResult turns the spinner off.
            loadEducationList()
        }
    }

    /**
     * The loading dialog is created on first use and reused afterwards.
     */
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

    /**
     * 加载教育经历列表
     */
    private fun loadEducationList() {
        mPresenter?.loadEducation()
    }

    @OnClick(R.id.btn_ai_submit)
    fun handlerClick(view: View) {
        if (view.id == R.id.btn_ai_submit) {
            val intent = Intent(this, StudyAddActivity::class.java)
            startActivityForResult(intent, 111)
        }
    }

    override fun showResult(resultCode: String, data: Any) {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.srl_ash)
        // Any result from the presenter ends a running pull-to-refresh, whether or not the list
        // was loaded.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }

        when (resultCode) {
            "user_education_list" -> {
                // A null payload leaves the current list as it is. For example, a result of three
                // entries clears the old ones and shows exactly those three.
                val list = data as MutableList<EducationData>?
                if (list != null) {
                    educations.clear()
                    educations.addAll(list)
                    studyAdapter.notifyDataSetChanged()
                }
            }
            "delete_study" -> {
                // After a delete, the whole list is fetched again rather than the row being
                // removed locally.
                loadEducationList()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // StudyAddActivity sets RESULT_OK only in its showResult after the save result arrives, so
        // leaving that page without saving does not reload the list.
        if (resultCode == RESULT_OK) {
            loadEducationList()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_study_home
    }
}
