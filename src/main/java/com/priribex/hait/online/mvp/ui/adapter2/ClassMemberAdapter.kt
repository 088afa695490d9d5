/*
 * Binds class member records to the same item_class_friend row layout the friend list uses,
 * showing the real name, a description and a circular photo. Unlike ClassFriendAdapter it never
 * touches the talk or sex icons, so they appear as the layout defines them.
 */
package com.priribex.hait.online.mvp.ui.adapter2

import android.content.Context
import android.widget.ImageView
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.model.entity.information.ClassMemberData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils

class ClassMemberAdapter(context: Context, data: List<ClassMemberData>)
    : BaseQuickAdapter<ClassMemberData, BaseViewHolder>(R.layout.item_class_friend, data) {

    private val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()

    override fun convert(helper: BaseViewHolder, item: ClassMemberData) {
        // The description joins department, major and class name with no separator, so "A", "B"
        // and "C" show as "ABC".
        helper.setText(R.id.tv_name, item.real_name)
                .setText(R.id.tv_describe, item.department + item.major + item.classname)
        val photo = item.stud_url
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
