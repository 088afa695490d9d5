/*
 * Lists the members of the class whose id arrives in the "class_id" extra, and supports
 * pull-to-refresh. initData reads the id, then builds the RecyclerView, adapter and swipe layout
 * in initViews. It then requests data through the injected InformationPresenter, and each pull
 * repeats the same request. The presenter answers through showResult with the code
 * "user_class_member". showResult rebuilds the classMembers list that the adapter was constructed
 * with, then notifies the adapter.
 */
package com.priribex.hait.online.mvp.ui.activity.information

import android.os.Bundle
import android.view.ViewGroup
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberData
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberInfoMultiEntity
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.priribex.hait.online.mvp.ui.adapter2.ClassMemberMultiAdapter
import com.priribex.hait.online.mvp.ui.dialog.ListViewHelper
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_class_member.*

class ClassMemberActivity : BaseActivity<InformationPresenter>(),
                            InformationContract.InformationView {
    companion object {
    }
    // Assigned in initViews, which must run before showResult touches it.
    private lateinit var classMemberAdapter: ClassMemberMultiAdapter
    private var loadingDialog: LoadingDialog? = null
    private var userType = 0
    // This same list instance is handed to the adapter and is only mutated in place, so the
    // adapter sees changes after a notify.
    private val classMembers =
        ArrayList<ClassMemberInfoMultiEntity>()
    private var pageNo = 1

    private var classId = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initData(bundle: Bundle?) {
        // Must be read before requestClassMembers, because the request sends this id.
        classId = intent.getStringExtra("class_id")

        // Views are set up before the first request so the adapter and refresh layout exist when
        // showResult arrives.
        initViews()

        userType = DataHelper.getIntergerSF(this, "user_type")

        requestClassMembers()
    }

    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_class_member
    }

    fun initViews() {
        DataHelper.getStringSF(this, "app_account_name")

        classMemberAdapter = ClassMemberMultiAdapter(this, classMembers)

        ListViewHelper.setupRecyclerViewWithSpacing(rc_acm, this, 0)
        rc_acm.adapter = classMemberAdapter
        // The adapter displays layout_empty while classMembers has no items, for example before
        // the first result arrives.
        classMemberAdapter.setEmptyView(R.layout.layout_empty, rc_acm.parent as ViewGroup)

        ListViewHelper.setupSwipeRefresh(srl_acm, this)

        // A pull reissues the same request for the same classId, and its result replaces the list
        // instead of appending to it.
        srl_acm.setOnRefreshListener { requestClassMembers() }
    }

    private fun requestClassMembers() {
        mPresenter?.loadClassMemberData(classId)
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

    override fun showResult(resultCode: String, data: Any) {
        // The refresh spinner is stopped for every result code, including codes this method
        // otherwise ignores.
        if (srl_acm.isRefreshing) {
            srl_acm.isRefreshing = false
        }

        when (resultCode) {
            "user_class_member" -> {
                // The cast is unchecked, so a list of another element type fails only when an
                // element is read in the loop below.
                val members = data as MutableList<ClassMemberData>

                // Clearing first makes each result a full replacement: a refresh returning 30
                // members after an earlier 32 leaves exactly 30 entries.
                if (classMembers.size > 0) {
                    classMembers.clear()
                }

                for (member in members) {
                    // Each member becomes one entry of type MARK_MEMBER.
                    val entity =
                        ClassMemberInfoMultiEntity(
                            ClassMemberInfoMultiEntity.MARK_MEMBER,
                            1,
                            member
                        )
                    classMembers.add(entity)
                }

                // A full notify is used because the whole list was rebuilt.
                classMemberAdapter.notifyDataSetChanged()
            }
        }
    }
}
