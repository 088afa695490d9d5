/*
 * Shows each string of the list unchanged in the tv_ibi_account view of an item_bottom_information
 * row, the layout MajorAdapter also uses.
 */
package com.priribex.hait.online.mvp.ui.adapter2

import com.priribex.hait.online.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TextAdapter(data : List<String>)
    : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_bottom_information,data){

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_ibi_account,item)
    }
}
