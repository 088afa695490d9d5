/*
 * Runs registration as a chain of presenter calls answered through showResult. loadSchoolAreas
 * fills the school sheet, requestRegisterCode sends the SMS code and register submits the form.
 * Its success result starts a login with the same phone and password. The school sheet is built
 * once, before any schools arrive, and its adapter wraps the schools list, so results refill it in
 * place. schoolId holds the picked school's organizeId and is read only when register is tapped.
 */
package com.priribex.hait.online.mvp.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerLoginComponent
import com.priribex.hait.online.mvp.contract.LoginContract
import com.priribex.hait.online.mvp.model.entity.information.MajorInfo
import com.priribex.hait.online.mvp.presenter.LoginPresenter
import com.priribex.hait.online.mvp.ui.activity.MainActivity
import com.priribex.hait.online.mvp.ui.adapter2.MajorAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.fragment_register.*

/**
 * 注册: school from the "register_school_area" list, SMS code, then register. A registered account
 * is logged in at once, and "login_success" opens MainActivity.
 */
class RegisterFragment : BaseFragment<LoginPresenter>(), LoginContract.LoginView {

    private val schools = mutableListOf<MajorInfo>()
    private lateinit var schoolAdapter: MajorAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    // Empty until a school is picked, and sent as it stands if none was.
    private var schoolId = ""

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initSchoolSheet()
        tv_fr_school.setOnClickListener { bottomSheetDialog.show() }
        tv_fr_send_code.setOnClickListener { mPresenter?.requestRegisterCode(et_fr_phone.text.toString()) }
        btn_fr_register.setOnClickListener {
            mPresenter?.register(et_fr_phone.text.toString(), et_fr_password.text.toString(),
                et_fr_code.text.toString(), schoolId)
        }
        mPresenter?.loadSchoolAreas()
    }

    private fun initSchoolSheet() {
        // Needs the fragment to be attached, since activity!! throws otherwise.
        val context = activity!!
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_information, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycleView)
        // The listener reads bottomSheetDialog only when tapped, and by then the end of this
        // method has set it.
        dialogView.findViewById<View>(R.id.tv_cancel).setOnClickListener { bottomSheetDialog.dismiss() }
        schoolAdapter = MajorAdapter(schools)
        schoolAdapter.setOnItemClickListener { _, _, position ->
            schoolId = schools[position].organizeId
            tv_fr_school.text = schools[position].fullName
            bottomSheetDialog.dismiss()
        }
        ListViewHelper.setupRecyclerView(recyclerView, context)
        recyclerView.adapter = schoolAdapter
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomDialog)
        bottomSheetDialog.setContentView(dialogView)
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(activity, message)
    }

    override fun showResult(mFlag: String, mObject: Any) {
        // A sent code disables its button for the rest of this page. The register result reuses
        // the phone and password still in the fields for the login.
        when (mFlag) {
            "register_school_area" -> {
                schools.clear()
                // mObject must be a list of MajorInfo. Clearing first makes a repeat load replace
                // the list rather than add to it.
                schools.addAll(mObject as List<MajorInfo>)
                schoolAdapter.notifyDataSetChanged()
            }
            "login_register_code" -> tv_fr_send_code.isEnabled = false
            "register_code" -> mPresenter?.login(et_fr_phone.text.toString(), et_fr_password.text.toString())
            "login_success" -> {
                ArmsUtils.startActivity(MainActivity::class.java)
                activity?.finish()
            }
        }
    }
}
