/*
 * A screen that looks up Wi-Fi time for a network account, using credentials read from shared
 * preferences. On start it shows the stored account and an operator label, asks the presenter for
 * that account's time and prefetches the account list. Tapping the account fetches the list if
 * none is held, or else opens a bottom sheet of accounts; choosing one repeats the time query.
 * Presenter replies arrive through showResult, keyed by a result code. accountList is shared by
 * the adapter and the click handlers.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerWifiComponent
import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountTimeNewResult
import com.priribex.hait.online.mvp.presenter.WifiPresenter
import com.priribex.hait.online.mvp.ui.adapter3.WifiAccountAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_wifi_time.*

class WifiTimeActivity : BaseActivity<WifiPresenter>(), WifiContract.WifiView {

    // Built once by showLoading and reused afterwards.
    private var loadingDialog: LoadingDialog? = null
    // Replaced by a new sheet on each showAccountDialog call; item clicks come only from that
    // sheet, so it is set by the time they dismiss it.
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var accountAdapter: WifiAccountAdapter? = null
    // The adapter holds this same list instance, so it is refilled in place; assigning a new list
    // would leave the adapter showing the old one.
    private var accountList: MutableList<WifiAccountListResult> = ArrayList()

    // Injects this screen's dependencies through the Dagger component.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWifiComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    // Called once the layout is in place.
    override fun initData(savedInstanceState: Bundle?) {
        // The adapter must exist before any load, because showResult dereferences it with !! when
        // the list arrives.
        initAdapter()
        loadStoredAccountTime()
    }

    // Restores the last saved account and starts its time query plus a list prefetch.
    private fun loadStoredAccountTime() {
        try {
            val wifiAccount = DataHelper.getStringSF(this, "wifi_account")
            val wifiPassword = DataHelper.getStringSF(this, "wifi_pwd")
            val wifiOperator = DataHelper.getStringSF(this, "wifi_account_operator")

            // The query runs only when both account and password are stored; an empty operator
            // still proceeds and falls to the default label.
            if (!TextUtils.isEmpty(wifiAccount) && !TextUtils.isEmpty(wifiPassword)) {
                tvAccount.text = wifiAccount
                setOperatorText(wifiOperator)
                loadAccountTime(wifiAccount, wifiPassword, wifiOperator)
                if (mPresenter != null) {
                    // Passes false here, while a tap with an empty list passes true.
                    mPresenter.loadAccountList(false)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setOperatorText(operator: String) {
        // Maps an operator code to its label; anything else, an empty string included, gets the
        // default label, so "CTCC" gets the second label and "" gets the last.
        val text = when (operator) {
            "CMCC" -> "\u79fb\u52a8\u7528\u6237"
            "CTCC" -> "\u7535\u4fe1\u7528\u6237"
            "CUCC" -> "\u8054\u901a\u7528\u6237"
            else -> "\u6559\u804c\u5de5"
        }
        tv_operator.text = text
    }

    private fun loadAccountTime(account: String, password: String, operator: String) {
        try {
            // The school id is read fresh from preferences on every query.
            val schoolId = DataHelper.getIntergerSF(this, "school_id")
            if (mPresenter == null) {
                return
            }
            mPresenter.loadAccountTime(account, password, schoolId, operator)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    private fun initAdapter() {
        accountAdapter = WifiAccountAdapter(R.layout.item_wifi_account, accountList)
        accountAdapter?.setOnItemClickListener { _, _, position ->
            val result = accountList[position]
            tvAccount.text = result.npno_netaccount
            // These fields are cast to String, so an entry must carry non-null operator, account
            // and password values.
            setOperatorText(result.npno_netoperator as String)
            loadAccountTime(result.npno_netaccount as String, result.npno_netpwd as String, result.npno_netoperator as String)
            bottomSheetDialog!!.dismiss()
        }
    }

    // Shows the loading dialog, creating it on first use.
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this@WifiTimeActivity)
        }
        loadingDialog!!.show()
    }

    // Hides the loading dialog.
    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    // Shows a message to the user.
    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    @OnClick(R.id.tvAccount)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvAccount -> {
                // With no accounts held yet, the list is requested instead of opening an empty
                // sheet.
                if (accountList.size == 0) {
                    if (mPresenter != null) {
                        mPresenter.loadAccountList(true)
                    }
                } else {
                    showAccountDialog()
                }
            }
        }
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "wifi_account_list" -> {
                // An unchecked cast; the presenter must send a list of WifiAccountListResult under
                // this code.
                val list = data as List<WifiAccountListResult>
                if (accountList.size != 0) {
                    accountList.clear()
                }
                // Clear then addAll replaces the contents, so repeated loads do not stack
                // duplicate entries.
                accountList.addAll(list)
                accountAdapter!!.notifyDataSetChanged()
            }
            "wifi_time_surplus" -> {
                val result = data as WifiAccountTimeNewResult
                // The usedTime value is shown in the tv_wifi_name view.
                tv_wifi_name.text = result.usedTime
            }
        }

    }

    private fun showAccountDialog() {
        // Inflated with no parent; the sheet supplies the container in setContentView.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_recycleview, null)
        val recyclerViewSelect = view.findViewById<RecyclerView>(R.id.recyclerViewSelect)
        ListViewHelper.setupRecyclerView(recyclerViewSelect, this)
        // The one shared adapter is attached to each new sheet's list, so selections always read
        // accountList.
        recyclerViewSelect.setAdapter(accountAdapter)
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog!!.setContentView(view)
        bottomSheetDialog!!.show()
    }

    // Layout used for this screen.
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wifi_time
    }
}
