/*
 * Edits the home address through a two-step bottom sheet and two text fields. initData builds the
 * sheet, then asks the presenter for the area list and the saved address. Both arrive through
 * showResult: the first replaces provinces, and the second fills the ids and fields. The sheet
 * shows one shared list of names, first provinces and then the chosen province's cities. The ids
 * picked there go to updateAddress along with the typed street and zip code.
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
import com.priribex.hait.online.mvp.model.entity.address.Province
import com.priribex.hait.online.mvp.model.entity.information.AddressData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.TextAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 家庭地址: loads the saved address, picks province then city from assets/wholeArea.json, and
 * saves through updateAddress.
 */
class AddressAddActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    /**
     * Empty until "province_city_country" arrives, so opening the sheet before then lists nothing.
     */
    private var provinces = mutableListOf<Province>()
    /**
     * Cleared and refilled in place by showNames and never reassigned, since it is the list handed
     * to the adapter.
     */
    private val names = mutableListOf<String>()
    private lateinit var areaAdapter: TextAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var loadingDialog: LoadingDialog? = null
    /**
     * Null while the sheet lists provinces; tapping a province sets it, which turns the next tap
     * into a city choice.
     */
    private var selectedProvince: Province? = null
    /**
     * Both ids start as "", so without a saved address or a pick, updateAddress receives empty
     * ids.
     */
    private var provinceId = ""
    private var cityId = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_address_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The sheet is built before the requests so that the address hint can open it at any time.
        initBottomSheet()
        mPresenter?.loadProvinces()
        mPresenter?.loadAddress()
    }

    private fun initBottomSheet() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_information, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycleView)
        dialogView.findViewById<View>(R.id.tv_cancel).setOnClickListener { bottomSheetDialog.dismiss() }
        areaAdapter = TextAdapter(names)
        // The first tap picks a province and lists its cities; the second picks the city.
        areaAdapter.setOnItemClickListener { _, _, position ->
            val province = selectedProvince
            if (province == null) {
                // Example: tapping row 2 stores provinces[2] and replaces the names with its
                // cities; a next tap on row 0 takes provinces[2].cities[0].
                selectedProvince = provinces[position]
                showNames(provinces[position].cities.map { it.name })
            } else {
                provinceId = province.id
                // Counties are never offered, so the choice stops at city level.
                cityId = province.cities[position].id
                findViewById<TextView>(R.id.tv_aaa_address).text = province.name + " " + province.cities[position].name
                bottomSheetDialog.dismiss()
            }
        }
        ListViewHelper.setupRecyclerView(recyclerView, this)
        recyclerView.adapter = areaAdapter
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialog)
        bottomSheetDialog.setContentView(dialogView)
    }

    private fun showNames(list: List<String>) {
        names.clear()
        names.addAll(list)
        areaAdapter.notifyDataSetChanged()
    }

    @OnClick(R.id.tv_aaa_address_hint, R.id.btn_aaa_submit)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.tv_aaa_address_hint -> {
                // Reset on every open, so a sheet cancelled after a province was picked starts
                // again at the province list.
                selectedProvince = null
                showNames(provinces.map { it.name })
                bottomSheetDialog.show()
            }
            // Sends the current ids, whether picked or loaded, with the street and zip text read
            // when the button is tapped.
            R.id.btn_aaa_submit -> mPresenter?.updateAddress(provinceId, cityId,
                findViewById<EditText>(R.id.et_aaa_address).text.toString(),
                findViewById<EditText>(R.id.et_aaa_zip).text.toString())
        }
    }

    override fun showLoading() {
        // Created on first use and reused for later loads.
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

    override fun showResult(resultCode: String, data: Any) {
        // The area list replaces provinces without touching names; the sheet only picks it up the
        // next time it opens.
        when (resultCode) {
            "province_city_country" -> provinces = data as MutableList<Province>
            "address_details" -> {
                val address = data as AddressData
                // Keeping the saved ids means that submitting without a new pick resends the
                // stored province and city.
                provinceId = address.stex_provinceid
                cityId = address.stex_cityid
                findViewById<TextView>(R.id.tv_aaa_address).text = address.provicename + " " + address.cityname
                findViewById<EditText>(R.id.et_aaa_address).setText(address.stex_address)
                findViewById<EditText>(R.id.et_aaa_zip).setText(address.stex_zipcode)
            }
            "address_details_update" -> finish()
        }
    }
}
