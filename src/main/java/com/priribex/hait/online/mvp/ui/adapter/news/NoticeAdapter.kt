/*
 * Binds each NewsInfoData as a text-only notice row showing scno_title and the scno_addtime value
 * formatted by TimeUtils; unlike the home news list, it shows the full title and loads no image.
 */
package com.priribex.hait.online.mvp.ui.adapter.news

import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.TimeUtils
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NoticeAdapter(data: MutableList<NewsInfoData>) :
        BaseQuickAdapter<NewsInfoData, BaseViewHolder>(R.layout.item_notice_refresh, data) {
    override fun convert(helper: BaseViewHolder, item: NewsInfoData) {
        val time: String = TimeUtils.timeCompareResultStr(item.scno_addtime)
        helper.setText(R.id.tv_title, item.scno_title)
                .setText(R.id.tv_time, time)
    }
}
