/*
 * Shows the home tab: a picture carousel, a scrolling notice line, news and application lists, and
 * an unread-notice badge. When its data is set up, it asks the injected presenter for each data
 * set. The presenter answers through showResult, whose flag string picks which widget or list is
 * refreshed. The news and application lists are cleared and refilled in place, so adapters bound
 * to them keep the same list objects. Once permissions are granted, the location helper from the
 * application object starts; the nested listener stores the first fix and stops it, and the
 * walking-route button uses that fix as its origin.
 */
package com.priribex.hait.online.mvp.ui.fragment.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.app.CustomApplication
import com.priribex.hait.online.app.GlobalConfiguration
import com.priribex.hait.online.app.location.LocationHelper
import com.priribex.hait.online.di.DaggerMainComponent
import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.message.MessageReadCount
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.priribex.hait.online.mvp.model.entity.news.BannerResult
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.presenter.HomePresenter
import com.priribex.hait.online.mvp.ui.activity.MainActivity
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.activity.common.CommonWapActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectHomeActivity
import com.priribex.hait.online.mvp.ui.activity.lobby.LobbySearchActivity
import com.priribex.hait.online.mvp.ui.activity.news.NewsActivity
import com.priribex.hait.online.mvp.ui.adapter.lobby.LobbyApplyAdapter
import com.priribex.hait.online.mvp.ui.adapter.news.NewsHomeAdapter
import com.priribex.hait.online.mvp.ui.common.GlideImageLoaderBanner
import com.priribex.hait.online.mvp.ui.widget.MarqueeView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_home_back.*

class HomeFragmentBack : BaseFragment<HomePresenter>(), HomeContract.HomeView, SimpleImmersionOwner {

    // Read from the fragment arguments in onCreate; stays null when no arguments were supplied.
    private var param1: String? = null
    private var param2: String? = null

    // Notified after mNewsData is refilled; while it is null, the safe call makes that refresh do
    // nothing.
    private var newsAdapter: NewsHomeAdapter? = null
    private var applyHomeAdapter: LobbyApplyAdapter? = null
    // Filled only by the "news_list" branch of showResult, which clears and refills this same
    // instance.
    private val mNewsData: MutableList<NewsInfoData> = ArrayList()
    // Filled only by the "apply_home" branch of showResult, in the same clear-and-refill way as
    // mNewsData.
    private val mListApplys: MutableList<ApplyInfo> = ArrayList()

    //状态栏
    private val mImmersionDelegate: SimpleImmersionProxy = SimpleImmersionProxy(this)

    // Assigned in requestLocationPermissions; because it is lateinit, reading it before that first
    // call throws.
    private lateinit var locationService: LocationHelper
    //当前手机中的地理位置
    private lateinit var myLatLng: LatLng

    // One instance lives as long as the fragment, so onStop unregisters exactly the listener that
    // onStart registered.
    private val listener: LocationListener = LocationListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = arguments!!.getString(ARG_PARAM1)
            param2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    // Injects mPresenter and wires this fragment in as the view that the presenter reports back to
    // through showResult.
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    // Forwards visibility to the immersion proxy, so the status bar styling from initImmersionBar
    // follows this tab.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mImmersionDelegate.setUserVisibleHint(isVisibleToUser)
    }

    // The notice marquee flips only while the tab is shown: it stops when hidden and restarts when
    // shown again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mImmersionDelegate.onHiddenChanged(hidden)
        if (hidden) {
            marqueeView.stopFlipping()
        } else {
            marqueeView.startFlipping()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_back, container, false)
    }

    // The immersion proxy is told first, then five loads are fired; each result later reaches
    // showResult under its own flag. All loads are skipped when mPresenter is null.
    override fun initData(savedInstanceState: Bundle?) {
        mImmersionDelegate.onActivityCreated(savedInstanceState)
        setupViews()
        mPresenter?.loadNews()
        mPresenter?.loadApplies()
        mPresenter?.loadBanners()
        mPresenter?.loadUnreadCount()
        // Its result arrives under the "message_list" flag and fills the marquee.
        mPresenter?.loadMessages("-1",1, false)
        // Runs last and also assigns locationService, which onStart and onStop use.
        requestLocationPermissions()
    }

    // Pads the toolbar below the status bar and draws dark status-bar text and icons.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init()
    }

    @OnClick(R.id.view_space_read, R.id.iv_home_notice, R.id.iv_home_search, R.id.tv_fh_fresh,
            R.id.tv_home_assi_more, R.id.tv_fh_school, R.id.tv_home_school_new_hint)
    // Routes the listed clicks. The read-count area and the notice icon both switch to the notice
    // tab.
    fun handlerClickHome(view: View) {
        when (view.id) {
            //校园资讯
            R.id.tv_home_school_new_hint -> {
                ArmsUtils.startActivity(NewsActivity::class.java)
            }
            R.id.tv_home_assi_more -> {
                ArmsUtils.startActivity(PerfectHomeActivity::class.java)
            }
            R.id.tv_fh_school  -> {
                // Opens a fixed page in the shared web view activity, passed under the "web_url"
                // extra.
                val intent = Intent(activity, CommonWapActivity::class.java)
                intent.putExtra("web_url", "http://203.0.113.10:8005/")
                ArmsUtils.startActivity(intent)
            }
            R.id.view_space_read -> {
                switchToNoticeTab()
            }
            R.id.iv_home_notice -> {
                switchToNoticeTab()
            }
            R.id.iv_home_search -> {
                ArmsUtils.startActivity(LobbySearchActivity::class.java)
            }
            R.id.tv_fh_fresh -> {
                openBaiduMap()
            }
        }
    }

    private fun openBaiduMap() {
        // No location fix yet: there is no origin for the route.
        if (!::myLatLng.isInitialized) return
        val baiduMapBuilder = StringBuilder()
        // The origin is latitude, then a comma, then longitude. For example, a fix at 34.75,
        // 113.62 gives origin=34.75,113.62, followed by a fixed destination and walking mode.
        baiduMapBuilder.append("baidumap://map/direction?region=zhengzhou&origin=").append(myLatLng.latitude).append(",")
                .append(myLatLng.longitude)
                .append("&destination=").append("35.308178").append(",").append("113.960568")
                .append("&mode=walking&src=andr.baidu.openAPIdemo")
        // No package or class is set, so the system picks whichever app handles the URI scheme.
        val intent = Intent()
        intent.data = Uri.parse(baiduMapBuilder.toString())
        startActivity(intent)
    }

    // Casts the host activity to MainActivity, so this fragment must be hosted there; index 3 is
    // passed to switchFragment as given.
    fun switchToNoticeTab() {
        val mainActivity = activity as MainActivity
        mainActivity.switchFragment(3)
    }

    // Single dispatch point for presenter results. The flag names the data and fixes the cast of
    // mObject, so a flag paired with the wrong type throws ClassCastException. Unknown flags fall
    // through to the empty else branch.
    override fun showResult(mFlag: String, mObject: Any) {
        when (mFlag) {
            "banner_home" -> {
                val banners = mObject as MutableList<BannerResult>
                // Three parallel lists share indexes, so a click on banner n reads the link that
                // was added together with image n.
                val mListImages = ArrayList<String>()
                val mListTitle = ArrayList<String>()
                val mListLink = ArrayList<String>()
                for (result in banners) {
                    mListImages.add(result.bann_imgurl)
                    mListLink.add(result.bann_linkurl)
                    mListTitle.add(result.bann_title)
                }
                banner.setImageLoader(GlideImageLoaderBanner())
                        .setBannerAnimation(Transformer.Default)
                        .isAutoPlay(true)
                        .setViewPagerIsScroll(true)
                        .setImages(mListImages)
                        .setDelayTime(6000)
                        .setIndicatorGravity(6)
                        .setBannerTitles(mListTitle)
                        .setOnBannerListener(object : OnBannerListener {
                            override fun OnBannerClick(position: Int) {
                                // position indexes mListLink, which was filled in step with the
                                // images.
                                val url = mListLink[position]
                                if (url.isNullOrEmpty()) {
                                    return
                                }
                                // This is a substring test anywhere in the link, not a scheme
                                // check; links without "http" are ignored.
                                if (!url.contains("http")) {
                                    return
                                }
                                val intent = Intent()
                                val token = DataHelper.getStringSF(context, "user_token")
                                // The token goes only to pages on the app server's own host.
                                val ownHost = Uri.parse(GlobalConfiguration.server()).host
                                // Example: for an own-host link ending in /page?id=2, the result
                                // ends in /page?id=2&token=T. Without a "?", /page becomes
                                // /page?token=T. Links on other hosts pass unchanged.
                                val finalUrl = if (Uri.parse(url).host != ownHost) url else url + (if (url.contains("?")) "&token=" else "?token=") + token
                                intent.setClass(context, WapHomeActivity::class.java)
                                intent.putExtra("web_url", finalUrl)
                                ArmsUtils.startActivity(intent)
                            }
                        }).start()
            }
            "message_list" -> {
                // Titles go to the marquee in list order, so marquee position n maps back to
                // mMessages[n] in the click handler.
                val listMsg = mObject as MessagesData
                val messageTitles = ArrayList<String>()
                val mMessages = listMsg.list
                for (result in mMessages) {
                    messageTitles.add(result.title)
                }
                marqueeView.startWithList(messageTitles)
                marqueeView.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                    override fun onItemClick(position: Int, textView: TextView) {
                        val intent = Intent(activity, WapHomeActivity::class.java)
                        val url = mMessages[position].url
                        // Only links that begin with "http" are opened; empty or other links are
                        // ignored.
                        if (url.isNullOrEmpty() || !url.startsWith("http")) {
                            return
                        }
                        intent.putExtra("web_url", url)
                        ArmsUtils.startActivity(intent)
                    }
                })
            }
            "message_unread_count" -> {
                // Shows the count as text. The icon is switched to the red variant on every
                // result, whatever the count.
                val unreadCount = mObject as MessageReadCount
                val count = unreadCount.count
                tv_read_count.setText(count.toString())
                iv_home_notice.setImageResource(R.drawable.ic_home_notice_red)
            }
            "apply_home" -> {
                // Replaces the whole list with the latest result rather than appending to it.
                val list = mObject as MutableList<ApplyInfo>
                if (!mListApplys.isEmpty()) {
                    mListApplys.clear()
                }
                mListApplys.addAll(list)
                applyHomeAdapter?.notifyDataSetChanged()
            }
            "news_list" -> {
                // Takes the list out of the wrapper and replaces mNewsData with it, in the same
                // way as the application list.
                val list = (mObject as NewsInfoWholeData).list
                if (!mNewsData.isEmpty()) {
                    mNewsData.clear()
                }
                mNewsData.addAll(list)
                newsAdapter?.notifyDataSetChanged()
            }
            else->{
            }
        }
    }

    private fun setupViews() {

    }

    // Reads the helper from the application object, then requests storage, phone-state and
    // location permissions together. The single boolean emitted is true only when all are granted,
    // and only then does locating start.
    private fun requestLocationPermissions() {
        val application = activity!!.application
        locationService = (application as CustomApplication).locationService
        RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe { granted ->
                    if (granted) {
                        locationService.start()
                    }
                }
    }

    // Holds the fragment so it can write myLatLng and reach locationService. It keeps the first
    // non-null fix and then stops the helper, so each start yields at most one stored fix.
    private class LocationListener internal constructor(private val fragment: HomeFragmentBack) : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                // Replaces any earlier fix; openBaiduMap reads this field as the route origin.
                fragment.myLatLng = LatLng(location.latitude, location.longitude)
                //关闭定位
                fragment.locationService.stop()
            }
        }
    }

    // Applies the helper's default option and registers the shared listener. It then requests
    // permissions again, which starts locating when they are granted.
    override fun onStart() {
        super.onStart()
        if (locationService == null) {
            return
        }
        locationService.setOption(locationService.defaultOption)
        locationService.registerListener(listener)
        // Started after setOption, which stops a running client.
        requestLocationPermissions()
    }

    // Undoes onStart: it unregisters the same listener instance and stops locating while the
    // fragment is not started.
    override fun onStop() {
        super.onStop()
        if (locationService == null) {
            return
        }
        locationService.unregisterListener(listener)
        locationService.stop()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Argument keys read in onCreate.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

    }
}
