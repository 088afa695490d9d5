/*
 * Drives a mixed lobby list in which each LobbyEntity carries one of the five type marks
 * registered in init. The base multi-item adapter uses that mark to pick the row layout, and
 * convert then fills it in. Title rows show mObject as text, and entry rows treat mObject as an
 * ApplyInfo, showing its name and logo. Search and bottom-space rows get no binding here.
 */
package com.priribex.hait.online.mvp.ui.adapter.lobby

import android.content.Context
import android.widget.ImageView
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.lobby.LobbyEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils

class LobbyEntryAdapter(context: Context, mDatas: MutableList<LobbyEntity>) : BaseMultiItemQuickAdapter<LobbyEntity, BaseViewHolder>(mDatas) {

    private var imageLoader: ImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()

    init {
        //绑定item的布局类型和item布局样式
        addItemType(LobbyEntity.MARK_SEARCH, R.layout.recycle_lobby_search)
        addItemType(LobbyEntity.MARK_TITLE, R.layout.recycle_lobby_title)
        addItemType(LobbyEntity.MARK_TITLE_SPACE, R.layout.recycle_lobby_title_space)
        addItemType(LobbyEntity.MARK_ENTRY, R.layout.recycle_lobby_entry)
        addItemType(LobbyEntity.MARK_BOTTOM, R.layout.recycle_lobby_bottom_space)
    }


    /**
     * Branches on the holder's view type, so a mark with no branch below leaves its inflated
     * layout exactly as declared in XML.
     */
    override fun convert(helper: BaseViewHolder, item: LobbyEntity) {
        // 2: title, 3: spaced title, 4: entry item
        when (helper.itemViewType) {
            LobbyEntity.MARK_TITLE -> {
                helper.setText(R.id.tv_rlt_title, item.mObject.toString())
            }
            LobbyEntity.MARK_TITLE_SPACE -> {
                helper.setText(R.id.tv_rlts_title, item.mObject.toString())
            }
            LobbyEntity.MARK_ENTRY -> {
                // The cast throws ClassCastException if an entry row's mObject is not an
                // ApplyInfo, so entry items must be built with that payload.
                val applyInfo = item.mObject as ApplyInfo
                //填充数据
                helper.setText(R.id.tv_rle_name, applyInfo.wa_name)
                val view: ImageView = helper.getView(R.id.iv_rle_icon)

                if (imageLoader == null) {
                    return
                }

                val icon = applyInfo.wa_logo
                // Both a null and an empty logo stop here after the name is set, so no load
                // request is made for them.
                if (icon.isNullOrEmpty()) {
                    return
                }
                imageLoader.loadImage(mContext, ImageConfigImpl.builder().imageView(view).url(icon).build())
            }
        }
    }
}
