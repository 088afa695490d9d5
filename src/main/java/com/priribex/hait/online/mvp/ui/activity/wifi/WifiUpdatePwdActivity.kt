/*
 * Lets a user change a campus Wi-Fi password with a phone verification code: the screen fills the
 * account field from stored preferences, loads operators through the presenter, and sends a code
 * request and then an update request. The presenter reports back through showResult, keyed by a
 * result code string. The operator list, the adapter and the bottom-sheet dialog share one backing
 * list, so the list must be refilled before the adapter is notified. A code-sent result starts a
 * countdown on the main-thread handler, which onDestroy cancels.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi

import android.os.Bundle
import android.os.Handler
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_wifi_update_pwd.*

class WifiUpdatePwdActivity : BaseActivity<WifiPresenter>(), WifiContract.WifiView {

    // Built once in initData and reused by every operator dialog, so it always renders the shared
    // operators list.
    private var operatorAdapter: SchoolOperatorAdapter? = null
    // Seconds left before another code can be requested; reset to 120 when the countdown finishes.
    private var countdown = 120
    private val handler = Handler()

    // Operator value sent with both presenter requests; set by a list tap or preset when only one
    // operator comes back.
    private var operatorValue: String = ""
    private var operators: MutableList<SchoolOperator> = ArrayList()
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
        return R.layout.activity_wifi_update_pwd
    }

    override fun initData(savedInstanceState: Bundle?) {
        initOperatorAdapter()
        val token = DataHelper.getStringSF(this@WifiUpdatePwdActivity, "user_token")
        val accountName = DataHelper.getStringSF(this@WifiUpdatePwdActivity, "app_account_name")
        et_al_userName.setText(accountName)
        // Operators are requested only when a token value is present; otherwise they are loaded
        // later by tapping the operator field.
        if (token != null) {
            mPresenter?.loadSchoolOperators()
        }
    }

    private fun initOperatorAdapter() {
        operatorAdapter = SchoolOperatorAdapter(R.layout.item_school_operator, operators)
        // The position indexes operators directly, which holds because the adapter was built on
        // that same list.
        operatorAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val operator = operators[position]
            operatorValue = operator.operavalue.toString()
            tv_awl_operator.text = operator.operaname
            // The dialog field is set before the list is ever shown, since this adapter is
            // displayed only inside showOperatorDialog.
            operatorDialog!!.dismiss()
        })
    }

    override fun showLoading() {
        // The loading dialog is created lazily on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this@WifiUpdatePwdActivity, message)
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "wifi_school_operator" -> {
                // Clears and refills the existing list instead of replacing it, so the adapter
                // keeps pointing at the same instance.
                val operatorList = data as MutableList<SchoolOperator>
                if (operators.size != 0) {
                    operators.clear()
                }
                operators.addAll(operatorList)
                // The selector is shown only when there is a real choice; with exactly one
                // operator it is hidden and preselected. For example, one returned operator hides
                // the field, stores its value, and leaves two rows after the append below.
                if (operators.size > 1) {
                    tv_awl_operator.visibility = View.VISIBLE
                } else {
                    tv_awl_operator.visibility = View.GONE
                    if (operators.size > 0) {
                        operatorValue = operators[0].operavalue.toString()
                    }
                }
                // An extra entry with an empty value is appended after every load, so the list has
                // at least one row even when nothing came back.
                val operator = SchoolOperator()
                operator.operaname = "教职工"
                operator.operavalue = ""
                operators.add(operator)
                operatorAdapter!!.notifyDataSetChanged()
            }

            "wifi_phone_code" -> {
                // Starts the countdown immediately; the first tick runs on the next loop pass.
                handler.post(countdownTask)
                ArmsUtils.makeText(this@WifiUpdatePwdActivity, "验证码已发送")
            }

            "wifi_update_password" -> {
                ArmsUtils.makeText(this@WifiUpdatePwdActivity, "您的wifi密码已修改")
            }
        }
    }

    @OnClick(R.id.tv_awl_send_code, R.id.tv_submit, R.id.tv_awl_operator)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_awl_send_code -> {
                sendVerificationCode()
            }

            R.id.tv_awl_operator -> {
                // After any successful load the list holds at least the appended entry, so an
                // empty list means nothing has loaded yet.
                if (operators.size != 0) {
                    showOperatorDialog()
                } else {
                    mPresenter?.loadSchoolOperators()
                }
            }

            R.id.tv_submit -> {
                submitPasswordUpdate()
            }
        }
    }

    private fun sendVerificationCode() {
        val userName = et_al_userName.text.toString()
        if (userName.isEmpty()) {
            ArmsUtils.makeText(this@WifiUpdatePwdActivity, getString(R.string.wifi_phone_empty))
            return
        }
        mPresenter?.sendPhoneCode(userName, operatorValue)
    }

    private fun submitPasswordUpdate() {
        val userName = et_al_userName.text.toString()
        val password = et_al_password.text.toString()
        val phoneCode = et_al_usercode.text.toString()
        if (userName.isEmpty()) {
            ArmsUtils.makeText(this@WifiUpdatePwdActivity, getString(R.string.wifi_phone_empty))
            return
        }
        if (phoneCode.isEmpty()) {
            ArmsUtils.makeText(this@WifiUpdatePwdActivity, getString(R.string.wifi_phone_code_empty))
            return
        }
        if (password.isEmpty()) {
            ArmsUtils.makeText(this@WifiUpdatePwdActivity, "请设置您的WIFI账号密码")
            return
        }
        // For example, a five-character password is rejected here and no request is sent.
        if (password.length < 6) {
            ArmsUtils.makeText(this@WifiUpdatePwdActivity, "密码长度要大于等于6位")
            return
        }
        mPresenter?.updatePassword(userName, password, phoneCode, operatorValue)
    }

    private fun showOperatorDialog() {
        // A new dialog is created on every tap, and the field is replaced so the item listener
        // dismisses the one currently showing.
        val rootView = LayoutInflater.from(this@WifiUpdatePwdActivity).inflate(R.layout.dialog_recycleview, null)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewSelect)
        ListViewHelper.setupRecyclerView(recyclerView, this@WifiUpdatePwdActivity)
        recyclerView.adapter = operatorAdapter
        operatorDialog = BottomSheetDialog(this@WifiUpdatePwdActivity)
        operatorDialog!!.setContentView(rootView)
        operatorDialog!!.show()
    }

    override fun onDestroy() {
        // Drops any pending tick so the task does not run after the activity is destroyed.
        handler.removeCallbacks(countdownTask)
        super.onDestroy()
    }

    // Ticks once per second, keeping the code button disabled until the countdown runs out
    private val countdownTask: Runnable = object : Runnable {
        // Each tick reschedules itself one second later; the countdown stops either on the final
        // tick or when the view is missing, since that path posts nothing.
        override fun run() {
            if (tv_ar_code == null) {
                return
            }
            // Starting from 120, the first tick shows 119 and the 119th tick shows 1; the next
            // tick takes this else branch, re-enables the button and resets the counter.
            if (countdown != 1) {
                tv_ar_code.isEnabled = false
                tv_ar_code.setTextColor(resources.getColor(android.R.color.white))
                tv_ar_code.setBackgroundResource(R.drawable.background_circle_corner_button_gray_wifi)
                handler.postDelayed(this, 1000)
                countdown--
                tv_ar_code.text = "再次获取" + countdown + "S"
            } else {
                tv_ar_code.isEnabled = true
                tv_ar_code.text = "获取验证码"
                countdown = 120
                tv_ar_code.setTextColor(resources.getColor(android.R.color.white))
                tv_ar_code.setBackgroundResource(R.drawable.background_circle_corner_button_wifi)
                handler.removeCallbacks(this)
            }
        }
    }

}
