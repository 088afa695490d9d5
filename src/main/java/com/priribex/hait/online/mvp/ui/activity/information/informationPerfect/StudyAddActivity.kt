/*
 * Lets the user fill in or edit one education entry: school name, level, start month and end
 * month. initData copies any values passed in the launching intent into the form, then builds the
 * level bottom sheet and the month picker. initLevels must run before initBottomSheet because the
 * sheet's list uses the adapter that initLevels creates. The hint views open the sheet or the
 * picker, which write back into the form's TextViews. Submit reads those views, checks that each
 * one is filled and hands them to the presenter. When the presenter reports "user_education_edit",
 * the activity returns RESULT_OK and closes.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.TextAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 教育经历添加/编辑页面
 */
class StudyAddActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    companion object {
        /**
         * Intent key for the entry id; StudyHomeActivity writes the same "education_id" string
         * literally, so the two must change together.
         */
        const val EDUCATION_ID = "education_id"
    }

    private lateinit var levelAdapter: TextAdapter
    /**
     * Labels shown in the level sheet; a click writes levels[position] into tv_ai_education, so
     * this order is the order the user sees.
     */
    private val levels = ArrayList<String>()
    private var loadingDialog: LoadingDialog? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var timePickerView: TimePickerView
    /**
     * Set by handlerClick just before the picker opens; the picker callback reads it to choose
     * which field gets the chosen month, and any value other than 1 goes to the finish field.
     */
    private var pickerType = 1 // 1: 入学时间, 2: 毕业时间
    /**
     * Passed unchanged to updateEducation on submit; it is only ever set from the intent extra.
     */
    private var educationId = "" // 编辑时的ID

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 获取传递的参数（编辑模式）
        try {
            // All four form fields are filled straight from extras with the keys StudyHomeActivity
            // uses. An exception here is only printed, so the fields after the failing line keep
            // what the layout gives them, and the setup below still runs.
            educationId = intent.getStringExtra(EDUCATION_ID)
            findViewById<EditText>(R.id.et_asa_school).setText(intent.getStringExtra("education_name"))
            findViewById<TextView>(R.id.tv_ai_education).text = intent.getStringExtra("education_level")
            findViewById<TextView>(R.id.tv_ai_start).text = intent.getStringExtra("education_start")
            findViewById<TextView>(R.id.tv_ai_finish).text = intent.getStringExtra("education_finish")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 初始化学历选择
        initLevels()
        
        // 初始化底部弹窗
        initBottomSheet()
        
        // 初始化时间选择器
        initTimePicker()
    }

    /**
     * 初始化学历列表
     */
    private fun initLevels() {
        // The labels are appended rather than replaced, so this must run only once per activity or
        // the sheet would list each level twice.
        levels.add("高中")
        levels.add("初中")
        levels.add("小学")

        levelAdapter = TextAdapter(levels)
        // Selecting a level fills the field and closes the sheet, so the sheet must be created in
        // initBottomSheet before any click can arrive.
        levelAdapter.setOnItemClickListener { _, _, position ->
            findViewById<TextView>(R.id.tv_ai_education).text = levels[position]
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * 初始化底部弹窗
     */
    private fun initBottomSheet() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_information, null)
        mRecyclerView = dialogView.findViewById(R.id.recycleView)

        val tvCancel = dialogView.findViewById<View>(R.id.tv_cancel)
        // The sheet is only assigned further down, but this lambda runs on a later click, by which
        // time bottomSheetDialog is set.
        tvCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialog)
        bottomSheetDialog.setContentView(dialogView)

        ListViewHelper.setupRecyclerView(mRecyclerView, this)
        // levelAdapter must already exist here, so initLevels has to run before initBottomSheet.
        mRecyclerView.adapter = levelAdapter
    }

    /**
     * 初始化时间选择器
     */
    private fun initTimePicker() {
        // The picker is built once and reused for both fields. Only the year and month columns are
        // enabled, which matches formatDate's pattern. It starts at the current date rather than
        // at the field's existing text.
        timePickerView = TimePickerBuilder(this) { date, _ ->
            val dateStr = formatDate(date)
            if (pickerType == 1) {
                findViewById<TextView>(R.id.tv_ai_start).text = dateStr
            } else {
                findViewById<TextView>(R.id.tv_ai_finish).text = dateStr
            }
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(Calendar.getInstance())
            .build()
    }

    /**
     * 格式化日期
     */
    private fun formatDate(date: Date): String {
        return try {
            // For example, a date in March 2021 becomes "2021年03月". On failure the empty string is
            // returned, which empties the field, so the submit check then asks for that time
            // again.
            SimpleDateFormat("yyyy年MM月").format(date)
        } catch (e: Exception) {
            ""
        }
    }

    override fun showLoading() {
        // The loading dialog is created on first use and reused afterwards.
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

    @OnClick(R.id.tv_ai_education_hint, R.id.tv_ai_start_hint, R.id.tv_ai_finish_hint, R.id.btn_ai_submit)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.tv_ai_education_hint -> {
                bottomSheetDialog.show()
            }
            R.id.tv_ai_start_hint -> {
                pickerType = 1
                timePickerView.show()
            }
            R.id.tv_ai_finish_hint -> {
                pickerType = 2
                timePickerView.show()
            }
            R.id.btn_ai_submit -> {
                // Values are read back from the views, so whatever initData or the pickers wrote
                // is what gets sent.
                val school = findViewById<EditText>(R.id.et_asa_school).text.toString()
                val education = findViewById<TextView>(R.id.tv_ai_education).text.toString()
                val start = findViewById<TextView>(R.id.tv_ai_start).text.toString()
                val finish = findViewById<TextView>(R.id.tv_ai_finish).text.toString()

                // Checks run in form order and stop at the first empty field, so only one message
                // is shown per tap.
                if (school.isEmpty()) {
                    ArmsUtils.makeText(this, "请填写学校名称")
                    return
                }
                if (education.isEmpty()) {
                    ArmsUtils.makeText(this, "请选择学历")
                    return
                }
                if (start.isEmpty()) {
                    ArmsUtils.makeText(this, "请选择开始时间")
                    return
                }
                if (finish.isEmpty()) {
                    ArmsUtils.makeText(this, "请选择结束时间")
                    return
                }

                // The argument order is id, school, start, finish, level, which differs from the
                // form's order. The page stays open until showResult receives the matching result
                // code.
                mPresenter?.updateEducation(educationId, school, start, finish, education)
            }
        }
    }

    override fun showResult(resultCode: String, data: Any) {
        // Only the edit result is handled; other codes, and the data payload, are ignored here.
        when (resultCode) {
            "user_education_edit" -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_study_add
    }
}
