/*
 * Shows the signed-in user's tuition details and gates two payment actions on whether their
 * information is complete. initData asks the presenter for tuition data, and the answer comes back
 * through showResult under "user_tuition_payment". That answer fills the text views and sets
 * infoComplete and completionMsg, which both button handlers read. A completed pay request returns
 * under "student_payment", and its data is opened as a URL in CommonWapActivity.
 */
package com.priribex.hait.online.mvp.ui.activity.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.TuitionData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.activity.common.CommonWapActivity
import com.priribex.hait.online.mvp.ui.dialog.DialogFactory
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.priribex.hait.online.mvp.ui.widget.actionsheet.ActionSheetBuilder
import com.priribex.hait.online.mvp.ui.widget.actionsheet.OnActionSheetSelectListener
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper

class PaymentActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    private var loadingDialog: LoadingDialog? = null
    /**
     * A value of 0 makes both buttons only show completionMsg; any other value lets them act. It
     * stays 0 until the tuition result arrives, so clicks before then are blocked.
     */
    private var infoComplete: Int = 0
    private var completionMsg = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_payment

    override fun initData(savedInstanceState: Bundle?) {
        // The result is not returned here; the presenter delivers it later through showResult.
        mPresenter?.loadTuition()
        val name = DataHelper.getStringSF(this, "user_name")
        val nameText = findViewById<TextView>(R.id.tv_ap_name)
        nameText.text = "$name，您好"
    }

    override fun showLoading() {
        // The dialog is created on first use and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    @OnClick(R.id.btn_ap_loan, R.id.btn_ap_pay)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.btn_ap_loan -> {
                // The loan button opens the channel picker only when infoComplete is non-zero.
                if (infoComplete == 0)
                    ArmsUtils.makeText(this, completionMsg)
                else {
                    ActionSheetBuilder(this)
                            .setListener(object : OnActionSheetSelectListener {
                                override fun onSelect(actionId: Int) {
                                    // The selected action id is passed as its decimal string, so 2
                                    // becomes "2".
                                    mPresenter?.updatePaymentChannel("$actionId")
                                }
                            }).show()
                }
            }
            R.id.btn_ap_pay -> {
                if (infoComplete == 0) {
                    ArmsUtils.makeText(this, completionMsg)
                } else {
                    mPresenter?.loadStudentPayment()
                }
            }
        }
    }

    /**
     * @param webUrl 网页链接地址
     */
    fun openWebUrl(webUrl: String) {
        val intent = Intent(this, CommonWapActivity::class.java)
        intent.putExtra("web_url", webUrl)
        ArmsUtils.startActivity(intent)
    }

    /**
     * Result codes other than the two handled here are ignored.
     */
    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "student_payment" -> {
                // The data is turned into text with toString and opened as a web page.
                openWebUrl(data.toString())
            }
            "user_tuition_payment" -> {
                // This cast throws ClassCastException if the data for this code is not a
                // TuitionData.
                val tuitionData = data as TuitionData
                findViewById<TextView>(R.id.tv_ap_money).text = tuitionData.machamount
                findViewById<TextView>(R.id.tv_ap_department).text = tuitionData.department
                findViewById<TextView>(R.id.tv_ap_major).text = tuitionData.major
                findViewById<TextView>(R.id.tv_ap_class).text = tuitionData.stexclass
                // Storing these values here is what unblocks the button handlers.
                this.infoComplete = tuitionData.iswanshan
                this.completionMsg = tuitionData.wanshanmsg
            }
        }
    }
}
