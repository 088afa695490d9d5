/*
 * Shows the personal tab: the student's name, phone, department and major, and avatar, plus
 * entries for the profile, settings, class dormitory and a statistics web page. initData asks the
 * injected presenter for the student record, which comes back through showResult under a flag. An
 * event-bus message on a fixed tag asks for the record again, so this screen reloads when that
 * event is posted. The stored user type decides which of two entries is made visible.
 */
package com.priribex.hait.online.mvp.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.StudentData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.activity.SettingActivity
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.priribex.hait.online.mvp.ui.activity.information.ClassDormitoryActivity
import com.priribex.hait.online.mvp.ui.activity.information.InformationActivity
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.fragment_mine.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class MineFragment : BaseFragment<InformationPresenter>(), InformationContract.InformationView, SimpleImmersionOwner {

    /**
     * Read from the fragment arguments in onCreate; they stay null when no arguments were
     * supplied.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Must be set before showResult loads the avatar; initData assigns it before requesting the
     * student.
     */
    private lateinit var mImageLoader: ImageLoader
    private val mImmersionDelegate: SimpleImmersionProxy =SimpleImmersionProxy(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = arguments!!.getString(ARG_PARAM1)
            param2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    /**
     * Injects mPresenter with this fragment as the view that receives showResult calls.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    /**
     * Forwards visibility to the immersion proxy so the status bar styling follows this tab.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mImmersionDelegate.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mImmersionDelegate.onHiddenChanged(hidden)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    /**
     * The image loader is obtained before loadStudent, so the avatar step in showResult finds it
     * already assigned.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mImmersionDelegate.onActivityCreated(savedInstanceState)
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
        mPresenter?.loadStudent()
        val mUserType = DataHelper.getIntergerSF(activity, "user_type")
        // User type 4 reveals the class entry, and any other value reveals the data entry. Neither
        // is hidden here, so the layout decides the other one's default.
        if (mUserType == 4) {
            tv_fm_class.setVisibility(View.VISIBLE)
        } else {
            tv_fm_data.setVisibility(View.VISIBLE)
        }
        toolbar_title.setText("我的")
    }

    /**
     * Pads the toolbar below the status bar and uses light status-bar text, unlike the home tab.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init()
    }

    @OnClick( R.id.view_space, R.id.tv_fm_data, R.id.tv_fm_setting , R.id.tv_fm_information, R.id.tv_fm_class)
    fun handlerClick(view: View) {
        // The header space and the information entry both open the same profile screen.
        when (view.id) {
            R.id.view_space -> {
                ArmsUtils.startActivity(InformationActivity::class.java)
            }
            R.id.tv_fm_information -> {
                ArmsUtils.startActivity(InformationActivity::class.java)
            }
            R.id.tv_fm_data -> {
                openWapUrl("http://203.0.113.10:8004/#/statistic/leader")
            }
            R.id.tv_fm_setting -> {
                ArmsUtils.startActivity(SettingActivity::class.java)
            }
            R.id.tv_fm_class -> {
                ArmsUtils.startActivity(ClassDormitoryActivity::class.java)
            }
        }
    }

    /*** 打开wap页面*/
    fun openWapUrl(webUrl: String) {
        // Opens the given URL in the web view activity under the "web_url" extra.
        val intent = Intent(activity, WapHomeActivity::class.java)
        intent.putExtra("web_url", webUrl)
        ArmsUtils.startActivity(intent)
    }

    /**
     * Runs on the main thread for posts with this tag. Only the string "event_user_refresh"
     * reloads the student; other strings are ignored.
     */
    @Subscriber(tag = "user_information_refresh", mode = ThreadMode.MAIN)
    fun handlerEventBus(mEvent: String) {
        when (mEvent) {
            "event_user_refresh" -> {
                if (mPresenter != null) {
                    mPresenter?.loadStudent()
                }
            }
        }
    }

    /**
     * Fills the name, the phone, and the department and major joined with no separator before the
     * avatar check, so the text shows even when no photo URL is set.
     */
    override fun showResult(mFlag: String, mObject: Any) {
        when (mFlag) {
            "user_student_data" -> {
                val student = mObject as StudentData
                tv_fm_nick.setText(student.real_name)
                tv_fm_phone.setText(student.mobile)
                tv_fm_organization.setText(student.department + student.major)
                val url = student.stud_url
                if (url.isNullOrEmpty()) {
                    return
                }
                mImageLoader.loadImage(mContext, ImageConfigImpl.builder().url(url).imageView(civ_fm_photo).build())
            }
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Opts in to event-bus registration, which handlerEventBus depends on to receive posts.
     */
    override fun useEventBus(): Boolean {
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
