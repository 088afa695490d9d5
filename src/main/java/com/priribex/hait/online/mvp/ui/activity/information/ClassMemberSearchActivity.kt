/*
 * Lets the user search class members by keyword and, for one user type, dial a member's phone by
 * tapping them. The keyboard search action and the header entry both call search(true), which
 * reads the field, skips empty text and asks the injected presenter. The presenter reports back
 * through showLoading, hideLoading, showMessage and showResult. showResult refills the list the
 * adapter was built on, so initData must call initRecyclerView before any result can arrive.
 */
package com.priribex.hait.online.mvp.ui.activity.information

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberInfo
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.ClassFriendAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.activity_class_member_search.*

class ClassMemberSearchActivity : BaseActivity<InformationPresenter>(),InformationContract.InformationView{
	// Assigned in initRecyclerView, so touching it before initData runs throws.
	private lateinit var classMemberAdapter: ClassFriendAdapter
	// Shared with the adapter as its data list, so it is only mutated in place and never
	// reassigned.
	private var classMembers: MutableList<ClassMemberInfo> =  ArrayList()
	private var loadingDialog: LoadingDialog? = null
	// Read from shared preferences under "user_type"; only the value 1 enables tap-to-dial.
	private var userType: Int = 0
	private var page: Int = 1
	private var keyword: String = ""

	override fun setupActivityComponent(appComponent: AppComponent) {
		DaggerInformationComponent
				.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this)
	}

	override fun initView(savedInstanceState: Bundle?): Int {
		return R.layout.activity_class_member_search
	}

	override fun initData(savedInstanceState: Bundle?) {
		initRecyclerView()
		userType = DataHelper.getIntergerSF(this, "user_type")
		etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
			override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
				if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
					search(true)
				}
				// Returning false marks the action as not consumed, so the editor's default
				// handling still runs.
				return false
			}
		})
	}

	fun initRecyclerView(){
		classMemberAdapter  = ClassFriendAdapter(this,classMembers)
		ListViewHelper.setupRecyclerViewWithSpacing(rc_acms, this, 0)
		rc_acms.setHasFixedSize(true)
		rc_acms.adapter = classMemberAdapter
		classMemberAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
			override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
				if ( userType == 1 ) {
					// The position indexes classMembers directly, which works because the adapter
					// holds this same list.
					val info  = classMembers[position]
					if ( !info.phone.isNullOrEmpty() ) {
						DeviceUtils.openDial(this@ClassMemberSearchActivity, info.phone)
					}
				}

			}
		})
		classMemberAdapter.setEmptyView(R.layout.layout_empty, rc_acms.parent as ViewGroup)
	}

	@OnClick(R.id.toolbar_back, R.id.tvHeaderEntry)
	fun handlerClick(view: View){
		when(view.id){
			R.id.toolbar_back ->{finish()}
			R.id.tvHeaderEntry -> {
				search(true)
			}
		}
	}

	private fun search(reset :Boolean){
		if ( reset ) {
			page = 1
		}
		keyword = etSearch.text.toString()
		// Empty text ends here without a request, so the list keeps its previous results.
		if ( keyword.isEmpty() ) {
			return
		}
		mPresenter?.loadClassMembers(keyword,1,reset)
	}

	override fun showLoading() {
		// Created on the first load only and reused for later loads.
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

	override fun showResult(resultCode: String, data: Any) {
		when(resultCode){
			"user_class_member" -> {
				val members = data as MutableList<ClassMemberInfo>
				// Cleared and refilled in place so the adapter keeps the same list reference; an
				// empty result clears it, so the empty view shows.
				classMembers.clear()
				classMembers.addAll(members)
				classMemberAdapter.notifyDataSetChanged()
				// An empty result ends load-more; otherwise the current load is marked complete.
				if ( members.isEmpty() ) {
					classMemberAdapter.loadMoreEnd()
				} else {
					classMemberAdapter.loadMoreComplete()
				}
			}
		}
	}


}
