/*
 * A form screen for enrollment details: how the student comes, when they arrive, how many people
 * come along, and a yes/no radio choice. On start it fills fixed option lists, builds one shared
 * adapter and one bottom-sheet picker, then asks the presenter to load saved values, which
 * showResult writes into the text views and radio pair. Tapping a hint sets pickerType and puts
 * the matching list into the adapter before the sheet opens, and a tap on an item uses pickerType
 * to choose which list to index and which text view to fill. Submit reads those text views back,
 * requires the first two fields, and sends all four values to the presenter.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.EnrollmentData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.TextAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 报到信息页面。
 */
class EnrollmentActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {
    /**
     * One sheet serves all three pickers; both its Cancel view and any item tap dismiss it.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var optionAdapter: TextAdapter
    /**
     * Has to be set before the sheet is shown, because the item click reads it; any value outside
     * 1 to 3 makes a tap only dismiss the sheet.
     */
    private var pickerType = 1 // 1: 来校方式, 2: 到校时间, 3: 陪送人数
    private var loadingDialog: LoadingDialog? = null

    // 选项数据
    private val transportTypes = mutableListOf<String>()
    /**
     * Filled once by fillOptionLists and indexed by adapter position in the item click, so the
     * order of entries is the order shown.
     */
    private val timeSlots = mutableListOf<String>()
    private val peopleCounts = mutableListOf<String>()

    /**
     * Builds the generated component from the app component with this activity as the view, then
     * injects into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // initAdapter must run before initBottomSheet, which attaches optionAdapter to the sheet's
        // list; in the other order the lateinit adapter is read before it is set and throws.
        initAdapter()
        initBottomSheet()
        // The loaded data reaches showResult under the "user_enrollment_content" code, which fills
        // the form.
        mPresenter?.loadEnrollment()
    }

    private fun initAdapter() {
        // 填充选项数据
        fillOptionLists()

        // Starts out holding the transport list; every hint branch in handlerClick replaces this
        // data before the sheet is shown.
        optionAdapter = TextAdapter(transportTypes)
        optionAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The position indexes the list that the last hint click put into the adapter, so
                // the two stay aligned; for example, pickerType 2 with position 0 writes
                // timeSlots[0] into tv_ae_time.
                when (pickerType) {
                    1 -> {
                        val tvAeType = findViewById<TextView>(R.id.tv_ae_type)
                        tvAeType.text = transportTypes[position]
                    }

                    2 -> {
                        val tvAeTime = findViewById<TextView>(R.id.tv_ae_time)
                        tvAeTime.text = timeSlots[position]
                    }

                    3 -> {
                        val tvAePeople = findViewById<TextView>(R.id.tv_ae_people)
                        tvAePeople.text = peopleCounts[position]
                    }
                }
                bottomSheetDialog.dismiss()
            }
        })
    }

    /**
     * Appends without clearing, so any extra call would duplicate every option in all three lists.
     */
    private fun fillOptionLists() {
        // 时间段选项
        timeSlots.add("9月6日 上午")
        timeSlots.add("9月6日 下午")
        timeSlots.add("9月7日 上午")
        timeSlots.add("9月7日 下午")
        timeSlots.add("9月8日 上午")
        timeSlots.add("9月8日 下午")

        // 来校方式
        transportTypes.add("火车")
        transportTypes.add("汽车")
        transportTypes.add("飞机")
        transportTypes.add("自驾")
        transportTypes.add("其他")

        // 陪送人数
        peopleCounts.add("0人")
        peopleCounts.add("1人")
        peopleCounts.add("2人")
        peopleCounts.add("3人")
        peopleCounts.add("4人")
    }

    /**
     * The Cancel listener reads bottomSheetDialog only when it is tapped, so the dialog only has
     * to exist by then, and it is created a few lines later.
     */
    private fun initBottomSheet() {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_bottom_information, null)
        mRecyclerView = view.findViewById(R.id.recycleView)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialog)
        bottomSheetDialog.setContentView(view)
        ListViewHelper.setupRecyclerView(mRecyclerView, this)
        mRecyclerView.setAdapter(optionAdapter)
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards; if hideLoading runs before
     * any showLoading, it does nothing.
     */
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ListViewHelper.createLoadingDialog(this)
        }
        if (loadingDialog != null)
            loadingDialog!!.show()
    }

    override fun hideLoading() {
        if (loadingDialog != null)
            loadingDialog!!.dismiss()
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    /**
     * A single ButterKnife handler covers the three picker hints and the submit button.
     */
    @OnClick(R.id.tv_ae_type_hint, R.id.tv_ae_time_hint, R.id.tv_ae_count_hint, R.id.btn_ae_submit)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.tv_ae_type_hint -> {
                // pickerType is set before the data swap and show, so that a tap on an item writes
                // into tv_ae_type.
                pickerType = 1
                if (bottomSheetDialog == null) {
                    initBottomSheet()
                }
                optionAdapter.setNewData(transportTypes)
                optionAdapter.notifyDataSetChanged()
                bottomSheetDialog.show()
            }

            R.id.tv_ae_time_hint -> {
                pickerType = 2
                if (bottomSheetDialog == null) {
                    initBottomSheet()
                }
                optionAdapter.setNewData(timeSlots)
                optionAdapter.notifyDataSetChanged()
                bottomSheetDialog.show()
            }

            R.id.tv_ae_count_hint -> {
                pickerType = 3
                if (bottomSheetDialog == null) {
                    initBottomSheet()
                }
                optionAdapter.setNewData(peopleCounts)
                optionAdapter.notifyDataSetChanged()
                bottomSheetDialog.show()
            }

            // Validation reads what the text views show, so values from a load and values from the
            // picker are treated the same.
            R.id.btn_ae_submit -> {
                val tvAeType = findViewById<TextView>(R.id.tv_ae_type)
                val transport = tvAeType.text.toString()

                val tvAeTime = findViewById<TextView>(R.id.tv_ae_time)
                val arrivalTime = tvAeTime.text.toString()

                val tvAePeople = findViewById<TextView>(R.id.tv_ae_people)
                val people = tvAePeople.text.toString()
                // 检查必填字段
                if (transport.isEmpty()) {
                    ArmsUtils.makeText(this, "请选择来校方式")
                    return
                }
                if (arrivalTime.isEmpty()) {
                    ArmsUtils.makeText(this, "请选择到校时间")
                    return
                }
                // An empty accompanying count is sent as "0" instead of blocking the submit the
                // way the first two fields do.
                var peoples = people
                if (peoples.isEmpty()) {
                    peoples = "0"
                }
                // Only a checked rb_yes sends the yes value; rb_no checked, or neither button
                // checked, sends the no value.
                var isStation = "否"
                val rbYes = findViewById<RadioButton>(R.id.rb_yes)
                if (rbYes.isChecked) {
                    isStation = "是"
                }
                // 提交报到信息
                mPresenter?.updateEnrollment(transport, peoples, arrivalTime, isStation)
            }
        }
    }

    /**
     * Only two result codes are handled and any other code is ignored; the cast throws
     * ClassCastException if the content code comes with data that is not EnrollmentData.
     */
    override fun showResult(resultCode: String, data: Any) {
        when (resultCode) {
            "user_enrollment_content" -> {
                val enrollment = data as EnrollmentData
                val tvAeType = findViewById<TextView>(R.id.tv_ae_type)
                tvAeType.text = enrollment.laiway

                val tvAePeople = findViewById<TextView>(R.id.tv_ae_people)
                tvAePeople.text = enrollment.peishu

                val tvAeTime = findViewById<TextView>(R.id.tv_ae_time)
                tvAeTime.text = enrollment.daotime

                // Only an exact yes value checks rb_yes; null, empty or any other text checks
                // rb_no, so one of the two buttons is set after every load.
                val station = enrollment.isstation
                if (!station.isNullOrEmpty() && station == "是") {
                    val rbYes = findViewById<RadioButton>(R.id.rb_yes)
                    rbYes.isChecked = true
                } else {
                    val rbNo = findViewById<RadioButton>(R.id.rb_no)
                    rbNo.isChecked = true
                }
            }

            "user_enrollment_edit" -> {
                // After a successful edit the screen only shows this toast; the fields keep what
                // was submitted.
                ArmsUtils.makeText(this, "您的报道信息已提交！")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_enrollment
    }
}
