/*
 * Lists majors by fullName in the tv_ibi_account view of an item_bottom_information row, the same
 * layout TextAdapter fills with plain strings.
 */
package com.priribex.hait.online.mvp.ui.adapter2

import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.information.MajorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MajorAdapter( data : List<MajorInfo>)
    : BaseQuickAdapter<MajorInfo,BaseViewHolder>(R.layout.item_bottom_information,data){

    override fun convert(helper: BaseViewHolder, item: MajorInfo) {
        helper.setText(R.id.tv_ibi_account,item.fullName)
    }
}
