/*
 * Binds each family record to a recycle_family row. Name and guanxi, joined by one space, go to
 * tv_rf_name. Phonenumber goes to the view tv_rf_relation. Workunit and zhiwu, joined by two
 * spaces, go to tv_rf_phone.
 */
package com.priribex.hait.online.mvp.ui.adapter2

import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.information.FamilyData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FamilyAdapter(data: List<FamilyData>)
    : BaseQuickAdapter<FamilyData,BaseViewHolder>(R.layout.recycle_family,data){

    override fun convert(helper: BaseViewHolder, item: FamilyData) {
        helper.setText(R.id.tv_rf_name,item.name + " " + item.guanxi)
                .setText(R.id.tv_rf_relation,item.phonenumber)
                .setText(R.id.tv_rf_phone,item.workunit + "  " + item.zhiwu)
    }

}
