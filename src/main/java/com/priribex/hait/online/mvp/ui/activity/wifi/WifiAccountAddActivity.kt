/*
 * Collects a network account, its password and an operator, then asks WifiPresenter.addAccount to
 * bind them to the school stored under school_id. The operator list loads at start through
 * loadSchoolOperators. The answer arrives in showResult, which fills the shared operators list,
 * decides whether the operator row is shown and appends a staff entry. Tapping the row opens a
 * bottom sheet over the same adapter, and choosing an item writes operatorValue and the row text.
 * addAccount reads operatorValue, so the last choice or default is what gets sent.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerWifiComponent
import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.model.entity.wifi.SchoolOperator
import com.priribex.hait.online.mvp.presenter.WifiPresenter
import com.priribex.hait.online.mvp.ui.adapter3.SchoolOperatorAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_wifi_account_add.*
import org.simple.eventbus.EventBus

/**
 * Binds a network account to the user: account, password and operator go to addAccount; on success
 * the account list is told to reload and this screen closes.
 */
class WifiAccountAddActivity : BaseActivity<WifiPresenter>(), WifiContract.WifiView {

    private var operatorAdapter: SchoolOperatorAdapter? = null
    /**
     * Starts empty and is sent as it stands if no operator was chosen or set by default.
     */
    private var operatorValue: String = ""
    private val operators: MutableList<SchoolOperator> = ArrayList()
    private var operatorDialog: BottomSheetDialog? = null
    private var loadingDialog: LoadingDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWifiComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wifi_account_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        operatorAdapter = SchoolOperatorAdapter(R.layout.item_school_operator, operators)
        // Fires only from inside the sheet, so showOperatorDialog has already set operatorDialog.
        operatorAdapter!!.setOnItemClickListener { _, _, position ->
            operatorValue = operators[position].operavalue.toString()
            tv_awl_operator.text = operators[position].operaname
            operatorDialog!!.dismiss()
        }
        tv_awl_operator.setOnClickListener {
            // Once any result has arrived the list holds at least the staff entry. So this tap
            // only reloads while the first load has not answered yet.
            if (operators.size != 0) showOperatorDialog() else mPresenter?.loadSchoolOperators()
        }
        mPresenter?.loadSchoolOperators()
    }

    @OnClick(R.id.tvKnowPrivacy, android.R.id.button1)
    fun onViewClicked(view: View) {
        when (view.id) {
            // The notice works as a check box that the user ticks before binding.
            R.id.tvKnowPrivacy -> tvKnowPrivacy.isSelected = !tvKnowPrivacy.isSelected
            android.R.id.button1 -> addAccount()
        }
    }

    private fun addAccount() {
        val userName = et_al_userName.text.toString()
        val password = et_al_password.text.toString()
        // Checks run in order and stop at the first empty field. The operator is not checked and
        // may go out empty.
        if (userName.isEmpty()) {
            ArmsUtils.makeText(this, getString(R.string.wifi_phone_empty))
            return
        }
        if (password.isEmpty()) {
            ArmsUtils.makeText(this, "请输入您的WIFI账号密码")
            return
        }
        // school_id is read from preferences at send time, not when the screen opens.
        mPresenter?.addAccount(userName, password, DataHelper.getIntergerSF(this, "school_id"), operatorValue)
    }

    private fun showOperatorDialog() {
        val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_recycleview, null)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewSelect)
        ListViewHelper.setupRecyclerView(recyclerView, this)
        recyclerView.adapter = operatorAdapter
        // A new sheet is built on every tap and stored, so the item listener dismisses the sheet
        // currently shown.
        operatorDialog = BottomSheetDialog(this)
        operatorDialog!!.setContentView(rootView)
        operatorDialog!!.show()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            // Same rule as the password screen: a choice is asked for only among several operators,
            // and the staff entry (no operator) is always offered.
            "wifi_school_operator" -> {
                // Clearing first keeps a second load, such as one from a row tap, from leaving old
                // entries or a second staff entry.
                operators.clear()
                operators.addAll(data as List<SchoolOperator>)
                // With three operators from the server, the row shows and operatorValue waits for
                // a pick from four items, counting staff. With one operator, the row hides and
                // that operator's value is taken at once. With none, the row hides and the old
                // value is kept.
                if (operators.size > 1) {
                    tv_awl_operator.visibility = View.VISIBLE
                } else {
                    tv_awl_operator.visibility = View.GONE
                    if (operators.size > 0) operatorValue = operators[0].operavalue.toString()
                }
                val operator = SchoolOperator()
                operator.operaname = "教职工"
                operator.operavalue = ""
                operators.add(operator)
                operatorAdapter!!.notifyDataSetChanged()
            }
            "wifi_account_add" -> {
                // Subscribers tagged wifi_account_manager_refresh receive the string
                // accountRefresh; then this screen closes.
                EventBus.getDefault().post("accountRefresh", "wifi_account_manager_refresh")
                finish()
            }
        }
    }
}
