/*
 * Renders each MessageListResult as a card showing the title, the HTML content, a relative time
 * string from TimeUtils, and a coloured type badge. The badge's background drawable and text label
 * are both chosen from the message's numeric type.
 */
package com.priribex.hait.online.mvp.ui.adapter.message

import android.content.Context
import android.text.Html
import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.TimeUtils
import com.priribex.hait.online.mvp.model.entity.message.MessageListResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MessageAdapter(context: Context, data: MutableList<MessageListResult>) :
        BaseQuickAdapter<MessageListResult, BaseViewHolder>(R.layout.item_message, data) {

    override fun convert(helper: BaseViewHolder, item: MessageListResult) {
        val time: String = TimeUtils.timeCompareResultStr(item.addTime)

        // Html.fromHtml turns the content markup into styled text, so tags in content appear as
        // formatting rather than as raw characters.
        helper.setText(R.id.tv_im_title, item.title)
                .setText(R.id.tv_im_content, Html.fromHtml(item.content))
                .setText(R.id.tv_im_time, time)

        val type = item.type
        // These defaults equal the type 1 values and stay in place for any branch that does not
        // reassign them.
        var badgeRes = R.drawable.background_shade_red
        var label = "活动任务"
        when (type) {
            1 -> {
                badgeRes = R.drawable.background_shade_red
                label = "活动任务"
            }
            2 -> {
                badgeRes = R.drawable.background_shade_red
                label = "通知提醒"
            }
            3 -> {
                badgeRes = R.drawable.background_shade_yellow
                label = "学生请假"
            }
            4 -> {
                badgeRes = R.drawable.background_shade_green
                label = "销假提醒"
            }
            5 -> {
                badgeRes = R.drawable.background_shade_purple
                label = "信息采集"
            }
            6 -> {
                badgeRes = R.drawable.background_shade_blue
                label = "查寝任务"
            }
            7 -> {
                badgeRes = R.drawable.background_shade_red
                label = "签到任务"
            }
            else -> {
                // Types outside 1 to 7 get resource id 0, which for an Android view background
                // means no drawable is set.
                badgeRes = 0
            }
        }

        helper.setBackgroundRes(R.id.tv_im_type, badgeRes)
        helper.setText(R.id.tv_im_type, label)
    }
}
