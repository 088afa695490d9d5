/*
 * Hosts the app's four bottom tabs as fragments in R.id.fl_content. It switches tabs by hiding
 * every created fragment and then adding or showing the chosen one, all in a single transaction.
 * currentIndex is the shared state: switchFragment, updateNavIcons, onSaveInstanceState,
 * initData's restore path and the back-key handling all read or write it. initData sets up the
 * fragment manager before any switch, registers for push and asks the presenter for the version
 * and network-account checks. Their answers arrive in showResult and are written to shared
 * preferences. Back returns to the home tab first, then needs a second press within three seconds
 * to exit.
 */
package com.priribex.hait.online.mvp.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.AppUtils
import com.priribex.hait.online.app.versionUpdateFresh.VersionFresh
import com.priribex.hait.online.app.versionUpdateFresh.VersionUtils
import com.priribex.hait.online.di.DaggerMainComponent
import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.model.entity.version.CheckVersionResult
import com.priribex.hait.online.mvp.model.entity.wifi.CheckPririBexResult
import com.priribex.hait.online.mvp.presenter.HomePresenter
import com.priribex.hait.online.mvp.ui.fragment.main.HomeFragment
import com.priribex.hait.online.mvp.ui.fragment.main.LobbyFragment
import com.priribex.hait.online.mvp.ui.fragment.main.MineFragment
import com.priribex.hait.online.mvp.ui.fragment.main.NoticeFragment
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import io.reactivex.functions.Consumer
import timber.log.Timber

class MainActivity : BaseActivity<HomePresenter>(), HomeContract.HomeView {

    //后台按钮返回键限制时间记录
    private var lastBackPressTime: Long = 0

    /**本地成员变量*/
       private val selectedIndexKey: String = "fragment_selindex"
    /**
     * Each tab fragment is created on its first visit and then kept; null means it has not been
     * created or restored in this activity instance.
     */
    private var homeFragment: HomeFragment? = null
    private var lobbyFragment: LobbyFragment? = null
    private var noticeFragment: NoticeFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Number of the visible tab: 1 home, 2 lobby, 3 message, 4 mine, matching the click mapping
     * below. It starts at 1 and is saved across recreation under selectedIndexKey.
     */
    private var currentIndex: Int = 1
    /**
     * Assigned at the start of initData; switchFragment and restoreFragments must not run before
     * that assignment.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * Created lazily by getCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var titleText: String = ""
    private var subtitleText: String = ""
    private var ready: Boolean = true

    /**子类重写父类方法*/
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

     /**
      * Order matters: fragmentManager is set before any restore or switch, and the presenter calls
      * come last. Their results come back through showResult.
      */
     override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        fragmentManager = supportFragmentManager
        if (null != savedInstanceState) {
            // On recreation, every back-stack entry is popped (null name with
            // POP_BACK_STACK_INCLUSIVE) before the tab fragments are looked up.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (savedInstanceState != null) {
            // Falls back to tab 1 if the bundle has no saved index.
            currentIndex = savedInstanceState.getInt(selectedIndexKey, 1)
            // A tab never visited has no fragment to restore, and its field stays null.
            try { restoreFragments() }catch (e: Exception){}
            // Fragments found again by restoreFragments are shown rather than added, so no second
            // copy is stacked in fl_content.
            switchFragment(currentIndex)
        } else {
            switchFragment(1)
        }
        //注册账号
         registerPush()
        //检查版本升级
        mPresenter?.checkVersion()
        // Results arrive in showResult under the codes "version_check" and "check_priribex".
        mPresenter?.checkPririBex()


    }

    /**
     * Each bottom bar frame maps to a fixed tab number for switchFragment.
     */
    @OnClick(R.id.fl_bottom_home, R.id.fl_bottom_lobby, R.id.fl_bottom_message, R.id.fl_bottom_mine)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.fl_bottom_home -> {
                switchFragment(1)
            }
            R.id.fl_bottom_lobby -> {
                switchFragment(2)
            }
            R.id.fl_bottom_message -> {
                switchFragment(3)
            }
            R.id.fl_bottom_mine -> {
                switchFragment(4)
            }
        }
    }

    /**
     *
     * @param index Int
     */
    fun switchFragment(index: Int) {
        // Icons are updated before currentIndex changes, because updateNavIcons reads the old
        // currentIndex to reset the previously selected tab.
        updateNavIcons(index)
        this.currentIndex = index
        val transaction = fragmentManager.beginTransaction()
        // Every created fragment is hidden first, so only the chosen tab is visible afterwards.
        // For example, going from tab 1 to 3 hides home and then adds or shows notice.
        hideAllFragments(transaction)
        // An index outside 1..4 only hides the fragments, which leaves the container empty while
        // currentIndex still takes that value.
        when (index) {
            1 -> // 首页
                if (null == homeFragment) {
                    homeFragment = HomeFragment()
                    // The tag is what restoreFragments uses to find this fragment again after
                    // recreation.
                    transaction.add(R.id.fl_content, homeFragment!!, "home_key")
                } else {
                    transaction.show(homeFragment!!)
                }
            2 -> // 接待处
                if (null == lobbyFragment) {
                    lobbyFragment = LobbyFragment()
                    transaction.add(R.id.fl_content, lobbyFragment!!, "lobby_key")
                } else {
                    transaction.show(lobbyFragment!!)
                }
            3 -> // 消息
                if (null == noticeFragment) {
                    noticeFragment = NoticeFragment()
                    transaction.add(R.id.fl_content, noticeFragment!!, "message_key")
                } else {
                    transaction.show(noticeFragment!!)
                }
            4 -> // 我的
                if (null == mineFragment) {
                    mineFragment = MineFragment()
                    transaction.add(R.id.fl_content, mineFragment!!, "mine_key")
                } else {
                    transaction.show(mineFragment!!)
                }
            else -> { } }
        transaction.commit()
    }


    /**更新底部导航图标
     * @param selectedIndex Int
     */
    private fun updateNavIcons(selectedIndex: Int) {
        // The first pass resets the old currentIndex tab to its normal icon and gray text. The
        // second pass marks selectedIndex. If both are equal, for example the first
        // switchFragment(1), the tab is reset and then selected again.
        when(currentIndex){
            1 -> {  val drawable = resources.getDrawable(R.drawable.ic_nav_home_normal)
                // setCompoundDrawables draws nothing sensible without bounds, so the drawable's
                // own minimum size is used.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvHome) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvHome) as TextView).setTextColor(resources.getColor(R.color.colorFontGray))}
            2 -> {  val drawable = resources.getDrawable(R.drawable.ic_nav_lobby_normal)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvLobby) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvLobby) as TextView).setTextColor(resources.getColor(R.color.colorFontGray))}
            3 -> {   val drawable = resources.getDrawable(R.drawable.ic_nav_message_normal)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvMessage) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvMessage) as TextView).setTextColor(resources.getColor(R.color.colorFontGray))}
            4 -> {  val drawable = resources.getDrawable(R.drawable.ic_nav_mine_normal)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvMine) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvMine) as TextView).setTextColor(resources.getColor(R.color.colorFontGray))}
        }
        when(selectedIndex){
            // The selected home tab uses colorPrimary for its text, while the other three tabs use
            // colorDominant.
            1 -> {  val drawable = resources.getDrawable(R.drawable.ic_nav_home_click)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvHome) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvHome) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))}
            2 -> {  val drawable = resources.getDrawable(R.drawable.ic_nav_lobby_click)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvLobby) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvLobby) as TextView).setTextColor(resources.getColor(R.color.colorDominant))}
            3 -> {   val drawable = resources.getDrawable(R.drawable.ic_nav_message_click)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvMessage) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvMessage) as TextView).setTextColor(resources.getColor(R.color.colorDominant))}
            4 -> {  val drawable = resources.getDrawable(R.drawable.ic_nav_mine_click)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                (getCachedView(R.id.tvMine) as TextView).setCompoundDrawables(null, drawable, null, null)
                (getCachedView(R.id.tvMine) as TextView).setTextColor(resources.getColor(R.color.colorDominant))}

        }
    }

    /**重启事件恢复fragment
     */
    private fun restoreFragments() {
        // Tags must match those passed in switchFragment. A missing tag leaves its field null.
        homeFragment = fragmentManager.findFragmentByTag("home_key") as? HomeFragment
        lobbyFragment = fragmentManager.findFragmentByTag("lobby_key") as? LobbyFragment
        noticeFragment = fragmentManager.findFragmentByTag("message_key") as? NoticeFragment
        mineFragment = fragmentManager.findFragmentByTag("mine_key") as? MineFragment

    }

    /**隐藏所有已创建的Fragment
     * @param transaction FragmentTransaction
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        // Only fragments held in a field are hidden; a null field means there is nothing to hide
        // for that tab.
        if (null != homeFragment) transaction.hide(homeFragment!!)
        if (null != lobbyFragment) transaction.hide(lobbyFragment!!)
        if (null != noticeFragment) transaction.hide(noticeFragment!!)
        if (null != mineFragment) transaction.hide(mineFragment!!)
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in initData with a default of 1.
        outState.putInt(selectedIndexKey, currentIndex)
        super.onSaveInstanceState(outState)
    }

    /**注册信鸽推送
     */
    private fun registerPush() {
        // 信鸽推送注册，获取到新的token时保存
        val registerCallback = object : XGIOperateCallback {
            // data is the push token. It is saved only when nothing is stored yet or the stored
            // value differs, so an identical token leaves both preference keys untouched.
            override fun onSuccess(data: Any?, flag: Int) {
                Timber.e("xinge token is $data")
                data?.let {
                    val storedToken = DataHelper.getStringSF(this@MainActivity, "push_id")
                    if (storedToken.isNullOrEmpty()){
                        saveToken(data.toString())
                    }else{
                        if (storedToken != data) saveToken(data.toString())
                    }
                }
            }
            override fun onFail(data: Any?, errCode: Int, msg: String?) {}
        }

        XGPushManager.registerPush(this, registerCallback)
    }

    fun saveToken(mToken :String) {
        DataHelper.setStringSF(applicationContext, "push_id", mToken)
        // Each newly saved token also writes -1 to push_id_upload next to push_id.
        DataHelper.setIntergerSF(applicationContext, "push_id_upload", -1)
    }


    /**
     * Dispatches on resultCode and casts data to the type that code carries. "user_tim_sign" is
     * accepted but does nothing, and any other code is ignored.
     */
    override fun showResult(resultCode: String, data: Any) {
        when (resultCode){
            "user_tim_sign" -> {}
            "check_priribex" -> {
                val result = data as CheckPririBexResult
                DataHelper.setIntergerSF(this, "school_id", result.schoolId)
                DataHelper.setStringSF(this, "wifi_is_open_approve", result.isopenauteapprove.toString())
                DataHelper.setStringSF(this, "wifi_no_open_approve_message", result.noopenauteapproveMsg)
                DataHelper.setStringSF(this, "wifi_is_open_priribex", result.isopenautewifi.toString())
                DataHelper.setStringSF(this, "wifi_no_open_priribex_message", result.noopenautewifiMsg)
                DataHelper.setStringSF(this, "wifi_url_local", result.wifi_url_local)
                // Account name, operator and password are stored only when accountinfo is present;
                // otherwise the previous values stay.
                result.accountinfo?.let {
                    DataHelper.setStringSF(this, "wifi_account", it.username)
                    DataHelper.setStringSF(this, "wifi_account_operator", it.netoperator)
                    DataHelper.setStringSF(this, "wifi_pwd", it.password)
                }
                // The Retrofit domain is set up only when a non-empty local wifi URL came back.
                if (!result.wifi_url_local.isNullOrEmpty()) AppUtils.setupRetrofitDomain(this)
            }
            "version_check" -> {
                val result = data as CheckVersionResult
                // Only the exact string "1" starts the update path. The URL is also stored so that
                // SettingActivity can offer the download later.
                if (result.isdown == "1") {
                    val url = result.downurl
                    DataHelper.setStringSF(this, "apk_down_url", url)
                    // RxPermissions emits one Boolean for the whole request, true only when all
                    // three permissions are granted.
                    RxPermissions(this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(granted: Boolean) {
                                handlePermission(granted
                                )
                            }

                            fun handlePermission(granted: Boolean) {
                                if (granted == true) {
                                    VersionFresh.Builder().contextThemeWrapper(this@MainActivity).apkUrl(url).downFlag(1).build()
                                }
                            }
                        })
                } else {
                    // With no update, the stored URL is removed, so SettingActivity reports the
                    // app as current. Downloaded apks for flags 1 and 2 are deleted in a later
                    // message on this thread's Handler.
                    DataHelper.removeSF(this, "apk_down_url")
                    Handler().post(object : Runnable {
                        override fun run() {
                            VersionUtils.deleteDownApk(this@MainActivity, 1)
                            VersionUtils.deleteDownApk(this@MainActivity, 2)
                        }
                    })
                }
            }
        }
    }

     override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 ignores the auto-repeat events of a held key.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.repeatCount == 0) {
             // Away from home, Back only returns to tab 1.
             if (currentIndex != 1) { switchFragment(1); return true }
            //大于3s
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                ArmsUtils.makeText(this, "再按一次返回键退出")
                lastBackPressTime = System.currentTimeMillis()
            } else {
                try { ArmsUtils.exitApp()   }catch (e:Exception){ }
            }
        }
        // Back is always consumed here; any other key gets the default handling.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event)
    }



    /**本地缓存findViewById函数
     * @param key Int
     * @return View?
     */
    fun getCachedView(key: Int): View? {
        // The map is created on first use. The first lookup of an id goes to findViewById, and
        // later lookups of that id come from the map.
        if (viewCache == null)  viewCache = HashMap()
        var view = viewCache!![key]
        if (view == null) {
            view = this.findViewById(key)
            viewCache!![key] = view
        }
        return view
    }

    companion object

}
