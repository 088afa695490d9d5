/*
 * Shows the saved Wi-Fi accounts, lets the user pick the default one or delete accounts, and keeps
 * the chosen account's credentials in shared preferences. Presenter calls report back through
 * showResult, which branches on a result code. Both lists are rebuilt from each account-list
 * result: beans feeds the normal list (account rows plus one trailing add row) and list feeds the
 * delete list. When the device is online, changing the default runs a chain: confirm dialog, token
 * refresh, logout of the old account, quit report, then the presenter's default change, whose
 * result saves the new account. The position field carries the chosen row through that chain, so
 * it must be set before the chain starts.
 */
package com.priribex.hait.online.mvp.ui.activity.wifi

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.AppUtils
import com.priribex.hait.online.di.DaggerWifiComponent
import com.priribex.hait.online.mvp.contract.WifiContract
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountMultipleEntity
import com.priribex.hait.online.mvp.presenter.WifiPresenter
import com.priribex.hait.online.mvp.ui.adapter3.WifiAccountMultipleAdapter
import com.priribex.hait.online.mvp.ui.adapter3.WifiAccountNumberAdapter
import com.priribex.hait.online.mvp.ui.dialog.DeleteDialogHelper
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.activity_wifi_account.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Implements DeleteDialogHelper.DeleteConfirmListener so the delete dialog can call onConfirm with
 * the row index it was opened for.
 */
class WifiAccountActivity : BaseActivity<WifiPresenter>(), WifiContract.WifiView ,DeleteDialogHelper.DeleteConfirmListener{

    companion object

    //是否是管理模式
    private var isEdit = false
    //在线状态
    private var wifiStatus = false
    //当前选择的项
    private var position = 0

    /**
     * Drives the normal list, which is backed by beans.
     */
    private var mAdapter: WifiAccountMultipleAdapter? = null
    //删除模式
    private var deleteAdapter: WifiAccountNumberAdapter? = null
    /**
     * Type-1 rows in the same order as the last account list, followed by one type-2 add row, so
     * an index below the account count points at the same account as in list.
     */
    private val beans = ArrayList<WifiAccountMultipleEntity>()
    /**
     * Raw account results for the delete list, holding the same accounts in the same order as
     * beans minus its add row.
     */
    private val list = ArrayList<WifiAccountListResult>()
    /**
     * Created on the first showLoading and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_wifi_account
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWifiComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    override fun initData(bundle: Bundle?) {
        try {
            tvHeadEntry.text = ""
            tvHeadEntry.setTextColor(Color.WHITE)
            tvHeadEntry.visibility = View.GONE
            //初始化列表相关信息
            setupRecyclerViews()
            // Without the extra the screen treats the connection as offline, so default changes
            // skip the confirm dialog and logout chain.
            wifiStatus = intent.getBooleanExtra("wifi_status", false)
            // The first list load goes out only after setupRecyclerViews, because showResult
            // writes into both adapters.
            if (mPresenter != null) {
                mPresenter!!.loadAccountList(true)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }

    }

    private fun setupRecyclerViews() {
        ListViewHelper.setupRecyclerView(recyclerView, this)
        ListViewHelper.setupRecyclerView(recyclerViewDelete, this)
        //默认账号列表处理
        mAdapter = WifiAccountMultipleAdapter(beans)
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val entity = beans[position]
                when (entity.itemType) {
                    // Account rows: the current default only shows a toast; any other row becomes
                    // the new default.
                    1 -> {
                        if (entity.isDefault == 1) {
                            ArmsUtils.makeText(this@WifiAccountActivity, "")
                            return
                        }
                        // Stored before any request is sent, because the logout and token results
                        // later read beans[position].
                        this@WifiAccountActivity.position = position
                        //有处于在线状态,需要弹框确认
                        if (wifiStatus) {
                            showChangeConfirmDialog(entity.id)
                        } else if (mPresenter != null) {
                            mPresenter!!.setDefaultAccount(entity.id)
                        }
                    }
                    // The trailing add row opens the add screen instead.
                    2 -> ArmsUtils.startActivity(WifiAccountAddActivity::class.java)
                    else -> {
                    }
                }
            }
        })
        recyclerView.adapter = mAdapter

        //账号删除列表处理
        deleteAdapter = WifiAccountNumberAdapter(R.layout.item_wifi_account_delete, list)
        deleteAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                //在线状态下默认账号不能删除,其余账号弹框确认删除
                val entity = list[position]
                // While online the default account cannot be deleted; offline every row can be.
                if (wifiStatus && entity.npno_isdef == 1) {
                    ArmsUtils.makeText(this@WifiAccountActivity, "")
                    return
                }
                // The row index is passed through the dialog and comes back in onConfirm.
                DeleteDialogHelper.showDeleteDialog(this@WifiAccountActivity,"","",this@WifiAccountActivity,position)
            }
        })
        recyclerViewDelete.adapter = deleteAdapter
    }

    /**
     * 自动登录
     */
    private fun logoutOldAccount(token: String) {
        // These are the credentials of the account that is still in use, because saveAccount runs
        // only after the default change succeeds.
        val oldAccount = DataHelper.getStringSF(this, "wifi_account")
        val oldPassword = DataHelper.getStringSF(this, "wifi_pwd")
        val operator = DataHelper.getStringSF(this, "wifi_account_operator")
        // When either value is empty no logout is sent, and this chain does not go on to the
        // default change.
        if (!TextUtils.isEmpty(oldAccount) && !TextUtils.isEmpty(oldPassword)) {
            val automatic = "1"
            val schoolId = DataHelper.getIntergerSF(this, "school_id")
            // The base URL is set up before the logout request goes out, as it is in
            // checkAccountAndRefresh before the token refresh.
            AppUtils.setupRetrofitDomain(this)
            mPresenter!!.logout(oldAccount, oldPassword, "", "", token, operator, schoolId.toString(), automatic)
        }
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "wifi_account_default" -> setDefaultAccount(true)
            "wifi_account_list" -> {
                //获取到账号列表
                val accounts = data as List<WifiAccountListResult>
                // Example: two accounts A and B give beans [A, B, add] and list [A, B]; an empty
                // result leaves only [add].
                if (beans.size != 0) beans.clear()
                for (item in accounts) {
                    // Each account becomes a type-1 row; the casts to String fail if the account,
                    // password or operator is null.
                    val entity = WifiAccountMultipleEntity(item.npno_id, 1, item.npno_netaccount as String, item.npno_isdef, "", item.npno_netpwd as String, item.npno_netoperator as String)
                    beans.add(entity)
                }
                //账号数据被清空时,需要特殊处理
                if (beans.size == 0) {
                    // With no accounts left, the header entry is hidden and the saved account and
                    // password are removed.
                    tvHeadEntry!!.visibility = View.GONE
                    //清空缓存信息
                    DataHelper.removeSF(this, "wifi_account")
                    DataHelper.removeSF(this, "wifi_pwd")
                    //删除时需要设置成非删除状态
                    if (isEdit) {
                        // Leaves edit mode the same way a second tap on tvEdit does, so an empty
                        // delete list is not left on screen.
                        isEdit = false
                        tvHeadEntry!!.text = ""
                        scroll_view!!.visibility = View.VISIBLE
                        recyclerViewDelete!!.visibility = View.GONE
                    }
                } else {
                    tvHeadEntry!!.visibility = View.VISIBLE
                }
                //当默认账号只有一个时，就选定默认账号
                if (beans.size == 1) {
                    // A single account is made the default locally, without posting the refresh
                    // event, before the add row is appended, so position 0 points at that account.
                    position = 0
                    setDefaultAccount(false)
                }
                // The add row is always last, so an empty account list still shows it.
                beans.add(WifiAccountMultipleEntity(2))
                mAdapter!!.notifyDataSetChanged()
                //加载删除列表
                if (list.size != 0) list.clear()
                // Filled from the same result so that delete indexes match the account rows.
                list.addAll(accounts)
                deleteAdapter!!.notifyDataSetChanged()
            }
            "wifi_account_delete" -> if (mPresenter != null) { //请求获取账号列表
                mPresenter!!.loadAccountList(false)
            }
            // The old account is offline (or could not be taken offline): now the new one becomes the default.
            "wifi_logout" -> {
                // The old account is now offline, so later default changes on this screen go
                // straight to the presenter.
                wifiStatus = false
                requestWifiAction(1, "")
                // Relies on position from the row click that started the chain.
                mPresenter!!.setDefaultAccount(beans[position].id)
            }
            "wifi_logout_error" -> {
                // A failed logout is reported with result 9 and its message, and the default still
                // changes.
                ArmsUtils.makeText(this, data.toString())
                requestWifiAction(9, data.toString())
                mPresenter!!.setDefaultAccount(beans[position].id)
            }
            "wifi_token_error" -> mPresenter!!.setDefaultAccount(beans[position].id)
            "wifi_token_validity" -> {
                //重新登录
                val token = data.toString()
                // An empty token ends the chain here without changing the default.
                if (!TextUtils.isEmpty(token)) {
                    logoutOldAccount(token)
                }
            }
        }
    }

    /**
     * 设置默认账号
     *
     * @param refresh 是否通知登录界面刷新状态
     */
    private fun setDefaultAccount(refresh: Boolean) {
        //保存为当前使用的账号
        val entity = beans[position]
        // The casts fail for the add row, whose fields are not set here; position must point at an
        // account row.
        val account = entity.name as String
        val password = entity.password as String
        val operator = entity.operator as String
        saveAccount(account, password, operator)

        //通知刷新登录页面
        if (refresh) {
            EventBus.getDefault().post("changeDefault","wifi_account_login_refresh")
        }
        //设置当前默认使用账号
        for (bean in beans) {
            // Clears the old flag and sets the new one, so only the row at position stays marked.
            // Example: [A(default), B, add] with position 1 becomes A=0, B=1.
            if (bean.isDefault == 1) {
                bean.isDefault = 0
            }
        }
        // The change is shown at once in the normal list.
        beans[position].isDefault = 1
        mAdapter!!.notifyDataSetChanged()
    }

    //上报用户操作
    private fun requestWifiAction(result: Int, msg: String) {
        // Reads the stored credentials, which still belong to the old account at this point in the
        // chain.
        val oldAccount = DataHelper.getStringSF(this, "wifi_account")
        val oldPassword = DataHelper.getStringSF(this, "wifi_pwd")
        val operator = DataHelper.getStringSF(this, "wifi_account_operator")
        // A success (result 1) is reported with an empty message; any other result sends the
        // message it was given.
        val errMsg = if (result == 1) "" else msg
        mPresenter!!.reportQuit(oldAccount, oldPassword, errMsg, result, operator)
    }

    /**
     * 保存账号信息
     */
    private fun saveAccount(account: String, password: String, operator: String) {
        //存入账号
        DataHelper.setStringSF(this, "wifi_account", account)
        DataHelper.setStringSF(this, "wifi_pwd", password)
        DataHelper.setStringSF(this, "wifi_account_operator", operator)
    }

    private fun showChangeConfirmDialog(changeId: Int) {
        // The confirm dialog names the account that is in use now, not the one being chosen.
        val account = DataHelper.getStringSF(this, "wifi_account")
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_change_confirm, null)
        //生成dialog
        val dialog = Dialog(this)
        val tvAccount: TextView = view.findViewById(R.id.tv_account_hint)
        tvAccount.text = "$account"
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(DismissClickListener(dialog))
        // Confirming either starts the token refresh chain or changes the default at once; cancel
        // only closes the dialog.
        view.findViewById<View>(R.id.tv_affirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //检测provider地址配置; with a refresh under way the default changes once the old account is offline
                if (!checkAccountAndRefresh() && mPresenter != null) {
                    mPresenter!!.setDefaultAccount(changeId)
                }
                dialog.dismiss()
            }
        })
        //获取样式和设置属性
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window!!.setLayout(ArmsUtils.dip2px(this, 250f), LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun checkAccountAndRefresh(): Boolean {
        val account = DataHelper.getStringSF(this, "wifi_account")
        val password = DataHelper.getStringSF(this, "wifi_pwd")
        // A refresh only makes sense when an account is stored; if not, the default is changed
        // directly.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            //未配置本地地址就退出
            if (TextUtils.isEmpty(DataHelper.getStringSF(this, "wifi_url_local"))) {
                // Returning false makes the dialog call setDefaultAccount itself, skipping logout.
                return false
            }
            AppUtils.setupRetrofitDomain(this)
            // Returning true tells the caller that the default will change later, after the token
            // result and logout come back.
            mPresenter!!.refreshToken()
            return true
        }
        return false
    }


    /**
     * 刷新列表
     */
    @Subscriber(tag = "wifi_account_manager_refresh", mode = ThreadMode.MAIN)
    private fun handlerEventBus(refresh: String) {
        // Only the "accountRefresh" payload triggers a reload; other strings posted with this tag
        // are ignored.
        if (refresh == "accountRefresh" && mPresenter != null) {
            //请求获取账号列表
            mPresenter!!.loadAccountList(false)
        }
    }

    /**
     * 给dialog层添加点击事件
     */
    private class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
        // One dialog is kept and shown again on later loads.
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    @OnClick(R.id.tvUpdatePwd, R.id.tvEdit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvUpdatePwd -> ArmsUtils.startActivity(WifiUpdatePwdActivity::class.java)
            // Toggles between the normal view and the delete list; the empty-list branch of
            // showResult uses the same reset steps.
            R.id.tvEdit -> if (!isEdit) {
                isEdit = true
                tvHeadEntry!!.text = ""
                scroll_view!!.visibility = View.GONE
                recyclerViewDelete!!.visibility = View.VISIBLE
            } else {
                isEdit = false
                tvHeadEntry!!.text = ""
                scroll_view!!.visibility = View.VISIBLE
                recyclerViewDelete!!.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the row index from the delete dialog; a delete result reloads the list through
     * showResult.
     */
    override fun onConfirm(position: Int) {
        try {
            // An index that is no longer in list is ignored and no delete is sent.
            val entity = list[position]
            val account = entity.npno_netaccount.toString()
            val operator = entity.npno_netoperator.toString()
            mPresenter!!.deleteAccount(account, operator)
        } catch (e: IndexOutOfBoundsException) {
        }

    }


}
