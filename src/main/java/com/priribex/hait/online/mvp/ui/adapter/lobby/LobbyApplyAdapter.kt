/*
 * Fills each item_lobby_entry row from an ApplyInfo: wa_name goes into the name view, and a
 * non-empty wa_logo is loaded into the icon through the app-wide ImageLoader.
 */
package com.priribex.hait.online.mvp.ui.adapter.lobby

import android.content.Context
import android.widget.ImageView
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils

class LobbyApplyAdapter(context: Context, data: MutableList<ApplyInfo>) :
        BaseQuickAdapter<ApplyInfo, BaseViewHolder>(R.layout.item_lobby_entry, data) {

    /**
     * Obtained once when the adapter is built and reused for every row.
     */
    private var imageLoader: ImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()

    override fun convert(helper: BaseViewHolder, item: ApplyInfo) {
        helper.setText(R.id.tv_rle_name, item.wa_name)
        // A null logo returns after the name is set, and an empty one fails the check below, so
        // neither requests an image load.
        val icon = item.wa_logo ?: return
        if (icon.isNotEmpty()) {
            val view: ImageView = helper.getView(R.id.iv_rle_icon)
            imageLoader.loadImage(mContext, ImageConfigImpl.builder().url(icon).imageView(view).build())
        }
    }
}
