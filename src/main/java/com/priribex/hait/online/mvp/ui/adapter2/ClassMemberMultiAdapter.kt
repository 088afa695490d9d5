/*
 * Shows a list that mixes search rows with class member rows, choosing each row's layout by the
 * entity's type mark. Search rows are inflated from recycle_lobby_search and get no binding here,
 * so they appear exactly as the layout defines them. Member rows unwrap a ClassMemberData from
 * mObject and show its real name, user number and a circular photo.
 */
package com.priribex.hait.online.mvp.ui.adapter2

import android.content.Context
import android.widget.ImageView
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberData
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberInfoMultiEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper

class ClassMemberMultiAdapter(context: Context, mDatas: MutableList<ClassMemberInfoMultiEntity>) :
        BaseMultiItemQuickAdapter<ClassMemberInfoMultiEntity, BaseViewHolder>(mDatas) {
    /**
     * Maps each type mark to the layout the base adapter inflates for it; convert reads the same
     * mark back from mType.
     */
    init {
        addItemType(ClassMemberInfoMultiEntity.MARK_SEARCH, R.layout.recycle_lobby_search)
        addItemType(ClassMemberInfoMultiEntity.MARK_MEMBER, R.layout.item_class_friend)
    }

    private val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    private val userType = DataHelper.getIntergerSF(context, "user_type")

    override fun convert(helper: BaseViewHolder, item: ClassMemberInfoMultiEntity) {
        // Only MARK_MEMBER has a branch; any other mark, including MARK_SEARCH, passes through
        // with nothing bound.
        when (item.mType) {
            ClassMemberInfoMultiEntity.MARK_MEMBER -> // class member item
            {
                // A member item without mObject is skipped and keeps the recycled row's earlier
                // texts and photo; a non-null mObject must be a ClassMemberData or the cast throws
                // ClassCastException.
                if (item.mObject != null) {
                    val data = item.mObject as ClassMemberData
                    helper.setText(R.id.tv_name, data.real_name)
                            .setText(R.id.tv_describe, data.user_no)
                    val photo = data.stud_url
                    imageLoader.loadImage(
                            mContext,
                            ImageConfigImpl.builder()
                                    .url(photo)
                                    .placeholder(R.drawable.ic_wifi_account_photo_select)
                                    .imageView(helper.getView<ImageView>(R.id.iv_photo))
                                    .isCircle(true)
                                    .build()
                    )
                }
            }
        }
    }
}
