/*
 * Binds each class member to an item_class_friend row showing name, nickname, a sex icon and a
 * circular photo loaded through the app's image loader. The user type is read once from stored
 * preferences when the adapter is built, so a later change is not seen by rows this adapter binds.
 */
package com.priribex.hait.online.mvp.ui.adapter2

import android.content.Context
import android.widget.ImageView
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper

class ClassFriendAdapter(context: Context, data: List<ClassMemberInfo>)
    : BaseQuickAdapter<ClassMemberInfo,BaseViewHolder>(R.layout.item_class_friend,data){

    private val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    private val userType = DataHelper.getIntergerSF(context, "user_type")

    override fun convert(helper: BaseViewHolder, item: ClassMemberInfo) {
        // the talk icon depends on whether the user type is 1
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_describe, item.nickname)
                .setVisible(R.id.iv_talk, userType == 1)
        val photo = item.logo
        val sex = item.sex
        // A sex equal to "男" gets the boy icon and any other non-null value gets the girl icon;
        // when sex is null the icon stays as the layout or an earlier binding of the recycled row
        // left it.
        if (sex != null) {
            when (sex) {
                "男" -> helper.setImageResource(R.id.iv_sex, R.drawable.ic_friend_boy)
                else -> helper.setImageResource(R.id.iv_sex, R.drawable.ic_friend_girl)
            }
        }
        // Shows the placeholder while the photo loads and crops the result to a circle.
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
