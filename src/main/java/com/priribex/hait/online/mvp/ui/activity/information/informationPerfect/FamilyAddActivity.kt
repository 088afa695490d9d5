/*
 * Fills an add-or-edit form for one family member from the intent extras. The relation is chosen
 * from three fixed names in a bottom sheet. On submit, the id and the five current field texts go
 * to updateFamily. A "user_family_edit" result ends the screen with RESULT_OK; other result codes
 * are ignored.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.TextAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 家庭成员添加/编辑: FamilyActivity sends the "family_*" extras only for an edit. The member goes
 * to updateFamily, and "user_family_edit" returns RESULT_OK so that the list reloads.
 */
class FamilyAddActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    /**
     * Sheet rows index this list directly, so tapping row 1 writes its second entry.
     */
    private val relations = listOf("父亲", "母亲", "其他")
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays "" when no "family_id" extra is sent, which is what updateFamily receives when a
     * member is added.
     */
    private var familyId = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_family_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        familyId = intent.getStringExtra("family_id") ?: ""
        // A missing extra gives null, which the text views show as empty, so an add starts with a
        // blank form.
        findViewById<EditText>(R.id.et_afa_name).setText(intent.getStringExtra("family_name"))
        // The relation text comes straight from the extra and may hold any value until a row is
        // picked.
        findViewById<TextView>(R.id.tv_afa_relation).text = intent.getStringExtra("family_relation")
        findViewById<EditText>(R.id.et_afa_phone).setText(intent.getStringExtra("family_phone"))
        findViewById<EditText>(R.id.et_afa_work).setText(intent.getStringExtra("family_work"))
        findViewById<EditText>(R.id.et_afa_job).setText(intent.getStringExtra("family_job"))
        // The sheet is built after the fields are filled, so picking a relation later overwrites
        // the text set here.
        initBottomSheet()
    }

    private fun initBottomSheet() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_information, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycleView)
        dialogView.findViewById<View>(R.id.tv_cancel).setOnClickListener { bottomSheetDialog.dismiss() }
        val relationAdapter = TextAdapter(relations)
        // Each pick overwrites the relation text and closes the sheet; cancelling leaves the text
        // as it was.
        relationAdapter.setOnItemClickListener { _, _, position ->
            findViewById<TextView>(R.id.tv_afa_relation).text = relations[position]
            bottomSheetDialog.dismiss()
        }
        ListViewHelper.setupRecyclerView(recyclerView, this)
        recyclerView.adapter = relationAdapter
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialog)
        bottomSheetDialog.setContentView(dialogView)
    }

    @OnClick(R.id.tv_afa_relation_hint, R.id.btn_afa_submit)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.tv_afa_relation_hint -> bottomSheetDialog.show()
            // All values are read when the button is tapped, so later edits are what gets sent,
            // and empty fields go as empty strings.
            R.id.btn_afa_submit -> mPresenter?.updateFamily(
                familyId,
                findViewById<EditText>(R.id.et_afa_name).text.toString(),
                findViewById<TextView>(R.id.tv_afa_relation).text.toString(),
                findViewById<EditText>(R.id.et_afa_phone).text.toString(),
                findViewById<EditText>(R.id.et_afa_work).text.toString(),
                findViewById<EditText>(R.id.et_afa_job).text.toString())
        }
    }

    override fun showLoading() {
        // One loading dialog is created on first use and then reused.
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
            "user_family_edit" -> {
                // The result is set before finish so that the caller receives RESULT_OK instead of
                // the default cancel.
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
