/*
 * Shows the settings screen: the current version name, links to the two password screens, an
 * update download and logout. The update entry depends on "apk_down_url", which MainActivity
 * stores or removes after its version check; this activity reads it only once, in initData. Logout
 * confirms through DeleteDialogHelper, whose callback onConfirm clears preferences and returns to
 * LoginActivity.
 */
package com.priribex.hait.online.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.app.versionUpdateFresh.VersionFresh
import com.priribex.hait.online.di.DaggerMainComponent
import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.presenter.HomePresenter
import com.priribex.hait.online.mvp.ui.activity.login.LoginActivity
import com.priribex.hait.online.mvp.ui.activity.login.UpdatePwdActivity
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiUpdatePwdActivity
import com.priribex.hait.online.mvp.ui.dialog.DeleteDialogHelper
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

class SettingActivity : BaseActivity<HomePresenter>(), HomeContract.HomeView,
    DeleteDialogHelper.DeleteConfirmListener {

    /**本地缓存变量*/
        var downloadUrl: String = ""
    /**
     * Same lazy id-to-view cache as in MainActivity, filled by getCachedView.
     */
    private var viewCache: HashMap<Int, View>? = null
       override fun showMessage(message: String) {
        super.showMessage(message)
    }

     override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

     override fun initData(savedInstanceState: Bundle?) {
        // The version name is inserted into the text_setting_version_current format string.
        val versionName = DeviceUtils.getVersionName(this)
        (getCachedView(R.id.tv_as_version) as TextView).text = String.format(resources.getString(R.string.text_setting_version_current), versionName)
        // The empty string stands for a missing key, so downloadUrl is never null.
        downloadUrl = DataHelper.getStringSF(this,"apk_down_url") ?:""
    }

    @OnClick(R.id.tv_as_update_password, R.id.tv_as_forget, R.id.tv_as_version_hint, R.id.tv_as_exit)
    fun handlerClick(view: View) {
        when(view.id){
            R.id.tv_as_update_password -> ArmsUtils.startActivity(UpdatePwdActivity::class.java)
            R.id.tv_as_forget -> ArmsUtils.startActivity(WifiUpdatePwdActivity::class.java)
            R.id.tv_as_version_hint -> {
                // An empty URL means no update was reported, so only a toast is shown.
                if (downloadUrl.isEmpty()){
                    ArmsUtils.makeText(this, "您已是最新版本！")
                }else{
                    // The download starts only if all three permissions are granted, with the same
                    // builder settings as MainActivity.
                    RxPermissions(this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(granted: Boolean) {
                                handlePermission(granted
                                )
                            }

                            fun handlePermission(granted: Boolean) {
                                if (granted == true) {
                                    VersionFresh.Builder().contextThemeWrapper(this@SettingActivity)
                                        .apkUrl(downloadUrl).downFlag(1).build()
                                }
                            }
                        })
                }
            }
            // This activity is passed as the listener, so confirming calls onConfirm; the dialog
            // type -1 is not read there.
            R.id.tv_as_exit ->
                DeleteDialogHelper.showDeleteDialog(this, "退出登录", "确定退出当前账号吗？", this, -1)
        } }



    override fun onConfirm(dialogType: Int) {
        try {
            // These three values are read before DataHelper.clearShareprefrence(this) and written back after it, so
            // they keep their values across that call.
            val accountName = DataHelper.getStringSF(this, "app_account_name")
            val openStatus = DataHelper.getIntergerSF(this, "already_open")
            val registerId = DataHelper.getStringSF(this, "push_id")
            DataHelper.clearShareprefrence(this)
            DataHelper.setStringSF(this, "app_account_name", accountName)
            DataHelper.setIntergerSF(this, "already_open", openStatus)
            DataHelper.setStringSF(this, "push_id", registerId)
            // Every open activity is closed before LoginActivity starts, so Back cannot return to
            // logged-in screens.
            ArmsUtils.killAll()
            ArmsUtils.startActivity(LoginActivity::class.java)
        }catch (e: Exception){
            ArmsUtils.startActivity(LoginActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }

    override fun showResult(resultCode: String, data: Any) {
    }




    /**本地缓存findViewById函数
     * @param key Int
     * @return View?
     */
    fun getCachedView(key: Int): View? {
        // The first lookup of an id calls findViewById; later lookups of that id come from the
        // map.
        if (viewCache == null)  viewCache = HashMap()
        var view = viewCache!![key]
        if (view == null) {
            view = this.findViewById(key)
            viewCache!![key] = view
        }
        return view
    }

}
