/*
 * Binds each education record to a recycle_study row showing the school name, the xueli field and
 * a span built as inschooltime + "-" + biyetime, so "A" and "B" show as "A-B".
 */
package com.priribex.hait.online.mvp.ui.adapter2

import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.information.EducationData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EducationAdapter(data : List<EducationData>)
    : BaseQuickAdapter<EducationData,BaseViewHolder>(R.layout.recycle_study,data){

    override fun convert(helper: BaseViewHolder, item: EducationData) {
        helper.setText(R.id.tv_rs_name,item.schoolname)
                .setText(R.id.tv_rs_education,item.xueli)
                .setText(R.id.tv_rso_time,item.inschooltime + "-" + item.biyetime)
    }
}
