/*
 * Lists the members of one dormitory, whose id comes from the launching intent under
 * "dormitory_id". initData reads the id, builds the list and its pull-to-refresh in setupViews,
 * then asks the presenter for members. Each refresh repeats the same request. The
 * "user_dormitory_member" result stops the spinner and replaces the contents of the list the
 * adapter shares.
 */
package com.priribex.hait.online.mvp.ui.activity.information

import android.os.Bundle
import android.view.ViewGroup
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberData
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.ClassMemberAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_dormitory_member.*

class DormitoryMemberActivity:BaseActivity<InformationPresenter>(),InformationContract.InformationView{
	private lateinit var classMemberAdapter: ClassMemberAdapter
	private var members: MutableList<ClassMemberData> = ArrayList()
	private var loadingDialog: LoadingDialog? = null

	// Both the first load and each refresh send this value, so initData sets it before either can
	// run.
	private var dormitoryId: String = ""

	override fun setupActivityComponent(appComponent: AppComponent) {
		DaggerInformationComponent
				.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this)
	}

	override fun initView(savedInstanceState: Bundle?): Int {
		return R.layout.activity_dormitory_member
	}

	override fun initData(savedInstanceState: Bundle?) {
		dormitoryId = intent.getStringExtra("dormitory_id")
		setupViews()
		loadDormitoryMembers()
	}

	private fun loadDormitoryMembers(){
		mPresenter?.loadDormitoryMembers(dormitoryId)
	}

	override fun showLoading() {
		if ( loadingDialog == null ) {
			loadingDialog = ListViewHelper.createLoadingDialog(this)
		}
		loadingDialog?.show()
	}

	override fun hideLoading() {
		loadingDialog?.dismiss()
	}

	override fun showMessage(message: String) {
		ArmsUtils.makeText(this,message)
	}

	fun setupViews(){
		classMemberAdapter  = ClassMemberAdapter(this,members)

		ListViewHelper.setupRecyclerViewWithSpacing(rc_adm, this, 0)
		rc_adm.setHasFixedSize(true)
		rc_adm.adapter = classMemberAdapter
		// The empty layout is inflated into the list's parent and shows whenever members is empty.
		classMemberAdapter.setEmptyView(R.layout.layout_empty, rc_adm.parent as ViewGroup)
		// SwipeRefreshLayout
		ListViewHelper.setupSwipeRefresh(srl_adm, this)
		srl_adm.setOnRefreshListener {
			loadDormitoryMembers()
		}

	}

	companion object {}

	override fun showResult(resultCode: String, data: Any) {
		when(resultCode){
			"user_dormitory_member" -> {
				val loadedMembers = data as MutableList<ClassMemberData>
				// The spinner is stopped before the data is handled, so it also ends on an empty
				// result.
				srl_adm.isRefreshing = false
				// The list is cleared before adding, so a refresh replaces members instead of
				// appending duplicates.
				if(members.size!=0){
					members.clear()
				}
				members.addAll(loadedMembers)
				classMemberAdapter.notifyDataSetChanged()
			}
		}
	}


}
