/*
 * Runs the home screen. The framework injects the presenter and inflates the layout. initData then
 * reads a stored user type, relabels the shortcut tiles when that type is not 4, binds the news
 * list to an adapter over newsList and asks the presenter for news and notices. The presenter
 * answers through showResult, keyed by a flag string, which either refreshes newsList and its
 * adapter or sets the notice headline. Tile clicks are routed by view id in handlerClick, where
 * several targets depend on userType, so that value must be loaded before clicks matter.
 */
package com.priribex.hait.online.mvp.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerMainComponent
import com.priribex.hait.online.mvp.contract.HomeContract
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoWholeData
import com.priribex.hait.online.mvp.presenter.HomePresenter
import com.priribex.hait.online.mvp.ui.activity.MainActivity
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.activity.common.CommonWapActivity
import com.priribex.hait.online.mvp.ui.activity.information.ClassDormitoryActivity
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectHomeActivity
import com.priribex.hait.online.mvp.ui.activity.navigation.NavigationHomeActivity
import com.priribex.hait.online.mvp.ui.activity.news.NewsActivity
import com.priribex.hait.online.mvp.ui.activity.news.NewsHomeActivity
import com.priribex.hait.online.mvp.ui.activity.payment.PaymentActivity
import com.priribex.hait.online.mvp.ui.adapter.news.NewsHomeAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.fragment_home_upgrading.*

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.HomeView, SimpleImmersionOwner {

    // Filled from the arguments bundle in onCreate when one exists; stays null otherwise.
    private var mParam1: String? = null
    private var mParam2: String? = null
    // Created in initNewsList and dereferenced with !! in showResult, so initData must run before
    // a "news_list" result arrives.
    private var newsAdapter: NewsHomeAdapter? = null
    // The adapter holds this same list instance, so showResult changes it in place rather than
    // replacing it. The item click handler indexes it by adapter position, which keeps clicks
    // aligned with what is shown.
    private val newsList = mutableListOf<NewsInfoData>()

    // Receives the lifecycle and visibility events forwarded below and calls back through the
    // SimpleImmersionOwner methods of this fragment.
    private val immersionHelper = SimpleImmersionProxy(this)
    // Starts at 4, so until initData loads the stored value every userType branch takes its 4
    // path.
    private var userType = 4

    override fun showMessage(message: String) {
        // The explicit super qualifier selects the contract interface's implementation.
        super<HomeContract.HomeView>.showMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the fragment was given an arguments bundle.
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Builds the component from the app component and this view, then injects the fragment;
        // this supplies the presenter that requestData reaches through mPresenter.
        DaggerMainComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    // Passing false leaves attaching the inflated view to the framework.
    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_upgrading, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        immersionHelper.onActivityCreated(savedInstanceState)
        // Pads the toolbar by the status bar height so it is not drawn underneath the status bar.
        ImmersionBar.setTitleBar(this, toolbar)
        initToolbarFocus()
        // Read here, after the layout exists, because the relabelling that follows edits views
        // already inflated.
        userType = DataHelper.getIntergerSF(activity, "user_type")
        if (userType != 4) {
            setTeacherUpgradingUi()
        }
        // The adapter is set up before the requests go out, so results from the presenter always
        // find an adapter to notify.
        initNewsList()
        requestData()
    }

    private fun requestData() {
        mPresenter?.loadNews()
        mPresenter?.loadNotices()
    }

    // Scrolls the root to the top and moves focus to the toolbar, so the page opens at its top
    // rather than at a focused child.
    private fun initToolbarFocus() {
        nsv_root.scrollTo(0, 0)
        toolbar.isFocusable = true
        toolbar.isFocusableInTouchMode = true
        toolbar.requestFocus()
    }

    // Changes only icons and texts; view ids stay the same, so handlerClick checks userType again
    // to route these tiles differently.
    private fun setTeacherUpgradingUi() {
        iv_home_banner_bg.setImageResource(R.drawable.iv_home_banner_bg_teacher)
        val classDrawable = resources.getDrawable(R.drawable.ic_home_upgrading_teacher_class);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is first given
        // its minimum size as bounds.
        classDrawable.setBounds(0, 0, classDrawable.minimumWidth, classDrawable.minimumHeight)
        tv_fh_information_perfect.setCompoundDrawables(null, classDrawable, null, null)
        tv_fh_information_perfect.text = "我的班级"

        val dataDrawable = resources.getDrawable(R.drawable.ic_home_upgrading_teacher_data);
        dataDrawable.setBounds(0, 0, dataDrawable.minimumWidth, dataDrawable.minimumHeight)
        tv_fh_payment.setCompoundDrawables(null, dataDrawable, null, null)
        tv_fh_payment.text = "迎新数据"

        val noticeDrawable = resources.getDrawable(R.drawable.ic_home_upgrading_teacher_notice);
        noticeDrawable.setBounds(0, 0, noticeDrawable.minimumWidth, noticeDrawable.minimumHeight)
        tv_fh_navigation.setCompoundDrawables(null, noticeDrawable, null, null)
        tv_fh_navigation.text = "通知公告"

        // requireView() works here because initData runs after initView has returned the layout.
        val classHintText1 = requireView().findViewById<TextView>(R.id.tv_fhu_class_hint1)
        classHintText1.text = "智能宿管"
        val classHint = requireView().findViewById<TextView>(R.id.tv_class_hint)
        classHint.text = "分配宿舍"
        val completeHint1 = requireView().findViewById<TextView>(R.id.tv_complete_hint1)
        completeHint1.text = "智慧迎新宿舍分配"

        val schoolLiveBg = requireView().findViewById<ImageView>(R.id.view_fh_school_live)
        schoolLiveBg.setImageResource(R.drawable.ic_home_upgrading_audit)
        val schoolLiveHint = requireView().findViewById<TextView>(R.id.tv_school_live_hint)
        schoolLiveHint.text = "请假审批"
        val schoolLiveHint1 = requireView().findViewById<TextView>(R.id.tv_school_live_hint1)
        schoolLiveHint1.text = "随时随地审批"

        val wifiBg = requireView().findViewById<ImageView>(R.id.view_fh_wifi)
        wifiBg.setImageResource(R.drawable.ic_home_upgrading_teacher_dormitory)
        val wifiHint = requireView().findViewById<TextView>(R.id.tv_fh_wifi_hint)
        wifiHint.text = "学生查寝"
        val wifiHint1 = requireView().findViewById<TextView>(R.id.tv_fh_wifi_hint1)
        wifiHint1.text = "简洁高效查寝"
    }

    private fun initNewsList() {
        var context = activity!!
        newsAdapter = NewsHomeAdapter(context, newsList)
        rv_fh_upgrading_news.let {
            // Gives the list a 21 dp gap, converted to pixels for this context, in white.
            ListViewHelper.setupRecyclerViewWithSpacingAndColor(
                it,
                context,
                ArmsUtils.dip2px(context, 21f),
                android.R.color.white
            )
        }
        newsAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rv_fh_upgrading_news.adapter = newsAdapter!!
        // Builds a detail address from the tapped item's scno_id and opens it in WapHomeActivity
        // under the "web_url" extra.
        newsAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = newsList[position]
            val intent = Intent(activity, WapHomeActivity::class.java)
            intent.putExtra("web_url", "http://203.0.113.10:8004/#/detail?id=${bean.scno_id}")
            ArmsUtils.startActivity(intent)
        }
    }

    // Invoked through the proxy; requests dark status bar icons for a light background.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    // Forwarding both visibility hints and hidden changes lets the proxy reapply the bar style
    // whenever the fragment comes back into view.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        immersionHelper.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        immersionHelper.onHiddenChanged(hidden)
    }

    @OnClick(
        R.id.tv_home_search, R.id.view_fh_wifi, R.id.view_fh_class,
        R.id.tv_fh_payment,
        R.id.tv_fh_navigation,
        R.id.tv_fh_information_perfect, R.id.tv_fh_school,
        R.id.tv_fh_news_hint1, R.id.tv_fhu_class_hint1,
        R.id.tv_go_news_list,
        R.id.tv_fh_go_statistic
    )
    // One handler serves every id in the annotation; an id listed there but missing from the when
    // does nothing.
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.tv_home_search -> {
                ArmsUtils.startActivity(NewsActivity::class.java)
            }
            R.id.view_fh_wifi -> {
                val intent = Intent(activity, CommonWapActivity::class.java)
                intent.putExtra("web_url", "http://203.0.113.10:8004/flow/index.html")
                ArmsUtils.startActivity(intent)
            }
            R.id.view_fh_class -> {
                // Only types 1 to 4 have a target here; any other value makes this tile do
                // nothing.
                when (userType) {
                    4 -> {
                        ArmsUtils.startActivity(ClassDormitoryActivity::class.java)
                    }
                    1 -> {
                        openWebPage("http://203.0.113.10:8004/#/ins/insL")
                    }
                    2 -> {
                        openWebPage("http://203.0.113.10:8004/#/log/logl")
                    }
                    3 -> {
                        openWebPage("http://203.0.113.10:8004/#/fac/facL")
                    }
                }
            }
            R.id.tv_fh_payment -> {
                // Type 4 opens the native payment screen; every other type opens a web page.
                if (userType == 4) {
                    ArmsUtils.startActivity(PaymentActivity::class.java)
                } else {
                    openWebPage("http://203.0.113.10:8004/#/statistic/leader")
                }
            }
            // For non-4 types this casts the host to MainActivity and switches to its fourth
            // fragment (index 3), so the host must be a MainActivity or the cast throws.
            R.id.tv_fh_navigation -> {
                if (userType == 4) {
                    ArmsUtils.startActivity(NavigationHomeActivity::class.java)
                } else {
                    (activity as MainActivity).switchFragment(3)
                }
            }
            R.id.tv_fh_information_perfect -> {
                // Non-4 users get a toast instead of a new screen; the same toast is used in the
                // two branches further down.
                if (userType == 4) {
                    ArmsUtils.startActivity(PerfectHomeActivity::class.java)
                } else {
                    ArmsUtils.makeText(activity, "温馨提示，此功能将于下个版本开放使用")
                }
            }
            R.id.tv_fh_school -> {
                val intent = Intent(activity, CommonWapActivity::class.java)
                intent.putExtra("web_url", "http://203.0.113.10:8005/")
                ArmsUtils.startActivity(intent)
            }
            R.id.tv_fh_news_hint1 -> {
                ArmsUtils.startActivity(NewsHomeActivity::class.java)
            }
            // Type 4 opens the same news screen that tv_fh_news_hint1 opens.
            R.id.tv_fhu_class_hint1 -> {
                if (userType == 4) {
                    ArmsUtils.startActivity(NewsHomeActivity::class.java)
                } else {
                    ArmsUtils.makeText(activity, "温馨提示，此功能将于下个版本开放使用")
                }
            }
            R.id.tv_go_news_list -> {
                (activity as MainActivity).switchFragment(3)
            }
            // Unlike openWebPage, this builds its own intent, with the same target activity and
            // extra key.
            R.id.tv_fh_go_statistic -> {
                if (userType == 4) {
                    var intent = Intent(activity, WapHomeActivity::class.java)
                    intent.putExtra("web_url", "http://203.0.113.10:8004/#/appointment")
                    ArmsUtils.startActivity(intent)
                } else {
                    ArmsUtils.makeText(activity, "温馨提示，此功能将于下个版本开放使用")
                }
            }
        }
    }

    // Shared launcher: opens WapHomeActivity with the address under "web_url", the key every web
    // launch in this class uses.
    fun openWebPage(webUrl: String) {
        val intent = Intent(activity, WapHomeActivity::class.java)
        intent.putExtra("web_url", webUrl)
        ArmsUtils.startActivity(intent)
    }

    // The flag decides how mObject is used; both handled flags cast it to NewsInfoWholeData, and
    // any other flag is ignored.
    override fun showResult(mFlag: String, mObject: Any) {
        when (mFlag) {
            "notice_list" -> {
                // Only the first notice's title is shown; an empty list leaves the headline as it is.
                var newsNotice = mObject as NewsInfoWholeData
                // This local newsList shadows the field of the same name; only the notice data is
                // read here.
                var newsList = newsNotice.list
                // The return leaves showResult entirely, which is harmless because this branch is
                // the last action for the flag.
                if (newsList.isEmpty()) return
                var newsData = newsList.get(0)
                val notice = requireView().findViewById<TextView>(R.id.tv_fh_message_content)
                notice.text = newsData.scno_title
            }
            "news_list" -> {
                var newsResult = mObject as NewsInfoWholeData
                //清除原来数据
                if (newsList.size != 0) {
                    // Clearing and refilling keeps the instance the adapter holds. For example, 5
                    // old items followed by a reply of 3 leaves exactly those 3.
                    newsList.clear()
                }
                newsList.addAll(newsResult.list)
                // A full refresh, because the list may have changed in both size and content.
                newsAdapter!!.notifyDataSetChanged()
            }
        }
    }

    // Returning true tells the proxy to apply initImmersionBar for this fragment.
    override fun immersionBarEnabled(): Boolean {
        return true
    }

    companion object {
        /**
         * Bundle keys read in onCreate.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
