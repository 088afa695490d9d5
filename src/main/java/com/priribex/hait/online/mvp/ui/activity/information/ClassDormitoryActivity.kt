/*
 * Shows the student's counsellor, department, major, class and dormitory details, and links to the
 * class and dormitory member lists. initData asks the injected InformationPresenter to
 * loadStudent. The presenter reports back through showLoading, hideLoading and showMessage, and
 * delivers a StudentData to showResult under the code "user_student_data". showResult stores
 * classId, dormitoryId and counsellorPhone. handlerClick later reads these fields to decide
 * whether a click opens ClassMemberActivity, DormitoryMemberActivity or the dialer. Until that
 * result arrives the fields are empty strings, so every click returns early.
 */
package com.priribex.hait.online.mvp.ui.activity.information

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.StudentData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.utils.DeviceUtils
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_class_dormitory.*

class ClassDormitoryActivity : BaseActivity<InformationPresenter>(),
                               InformationContract.InformationView {
    // Created lazily on the first showLoading and reused for later calls.
    private var loadingDialog: LoadingDialog? = null 
    private var classId: String? = ""
    private var dormitoryId: String? = ""
    private var counsellorPhone: String? = ""

    // inject(this) fills mPresenter with the presenter built for this view, and initData depends
    // on it.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initData(bundle: Bundle?) {
        // The safe call means no request is made if mPresenter is null.
        mPresenter?.loadStudent()
    }

    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_class_dormitory
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    // One handler serves three views, and each branch returns early while its stored value is null
    // or empty.
    @OnClick(R.id.iv_acd_class,
             R.id.iv_acd_dormitory, 
             R.id.tv_acd_phone)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.iv_acd_class -> {
                if (classId.isNullOrEmpty()) return
                val intent = Intent(this, ClassMemberActivity::class.java)
                intent.putExtra("class_id", classId)
                startActivity(intent)
            }

            R.id.iv_acd_dormitory -> {
                // "0" is treated like a missing id, matching the check in showResult.
                if (dormitoryId.isNullOrEmpty() || dormitoryId == "0") return
                val intent = Intent(this, DormitoryMemberActivity::class.java)
                intent.putExtra("dormitory_id", dormitoryId)
                startActivity(intent)
            }
            
            R.id.tv_acd_phone -> {
                if (counsellorPhone.isNullOrEmpty()) return
                DeviceUtils.openDial(this, counsellorPhone)
            }
        }
    }

    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "user_student_data" -> {
                // The cast assumes the presenter pairs this code with a StudentData, and any other
                // type throws ClassCastException.
                val student = data as StudentData

                classId = student.classid
                // Both ids are kept for handlerClick, which needs them to open the member screens.
                dormitoryId = student.ronuid

                tv_acd_counsellor.text = student.yuanname
                counsellorPhone = student.yuanmobile
                tv_acd_phone.text = student.yuanmobile

                tv_acd_dormit.text = student.department
                tv_acd_major.text = student.major
                tv_acd_class.text = student.classname
                tv_acd_class_count.text = student.classcount

                // A dormitory id of "0" means no dormitory has been assigned
                if (!dormitoryId.isNullOrEmpty() && dormitoryId != "0") {
                    // The building label gets a fixed prefix and the floor gets a suffix, so a
                    // ronu_floor of "3" is shown as "3层".
                    tv_acd_dormitory.text = "宿舍楼：" + student.room_name
                    tv_acd_floor.text = student.ronu_floor + "层"
                    tv_acd_room.text = student.ronu_name
                } else {
                    // Only the building view is overwritten here, so the floor and room views keep
                    // their layout text.
                    tv_acd_dormitory.text = "您暂未分配宿舍"
                }
            }
        }
    }
}
