/*
 * Shows one edit field, titled by the content type in the intent, and returns the typed text to
 * the activity that started this one for a result. initData sets the title once. The submit click
 * packs the text into the result intent and closes the screen.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import butterknife.OnClick
import com.priribex.hait.online.R
import com.priribex.hait.online.di.DaggerInformationComponent
import com.priribex.hait.online.mvp.contract.InformationContract
import com.priribex.hait.online.mvp.presenter.InformationPresenter
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * Edits one text field for PerfectHomeActivity: "content_type" 1 QQ, 2 WeChat, 3 phone, 4 hobby,
 * 5 e-mail. The text goes back as "mContent" with RESULT_OK; PerfectHomeActivity saves it.
 */
class PerfectContentActivity : BaseActivity<InformationPresenter>(), InformationContract.InformationView {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInformationComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_perfect_content
    }

    override fun initData(savedInstanceState: Bundle?) {
        val contentType = intent.getIntExtra("content_type", 1)
        // The type indexes the list from 1, so it must lie in 1..5. Type 3 picks index 2, 电话. A
        // missing extra defaults to 1 and gives QQ. Any other value throws
        // IndexOutOfBoundsException.
        title = listOf("QQ", "微信", "电话", "爱好", "邮箱")[contentType - 1]
    }

    @OnClick(R.id.btn_ai_submit)
    fun handlerClick(view: View) {
        when (view.id) {
            R.id.btn_ai_submit -> {
                val intent = Intent()
                // The text is read when submit is tapped, so an empty field returns an empty
                // string, not a missing extra.
                intent.putExtra("mContent", findViewById<EditText>(R.id.et_apc_content).text.toString())
                setResult(RESULT_OK, intent)
                // Finishing right after setResult delivers RESULT_OK and the text to the caller's
                // onActivityResult.
                finish()
            }
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.makeText(this, message)
    }

    override fun showResult(resultCode: String, data: Any) {
    }
}
