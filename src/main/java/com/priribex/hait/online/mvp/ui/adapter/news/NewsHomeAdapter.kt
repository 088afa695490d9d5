/*
 * Binds NewsInfoData rows for the home news list. The subtitle and a relative time from TimeUtils
 * are always shown. When scno_url is present, its image is loaded into the row's ImageView with a
 * placeholder and rounded corners.
 */
package com.priribex.hait.online.mvp.ui.adapter.news

import android.content.Context
import android.widget.ImageView
import com.priribex.hait.online.R
import com.priribex.hait.online.app.util.TimeUtils
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.ImageConfigImpl
import com.jess.arms.utils.ArmsUtils

/**
 * The context is kept as a property because convert passes it to the loader and reads the corner
 * radius from its resources.
 */
class NewsHomeAdapter(private val context: Context, data: MutableList<NewsInfoData>) :
        BaseQuickAdapter<NewsInfoData, BaseViewHolder>(R.layout.item_news_home, data) {

    private var imageLoader: ImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    override fun convert(helper: BaseViewHolder, item: NewsInfoData) {
        val time: String = TimeUtils.timeCompareResultStr(item.scno_addtime)

        helper.setText(R.id.tv_in_title, item.scno_subtitle)
                .setText(R.id.tv_in_time, time)
        // A null URL returns here and an empty one fails the check below, so neither issues a load
        // and the placeholder is not applied.
        val url = item.scno_url ?: return

        if (url.isNotEmpty()) {
            val view = helper.getView<ImageView>(R.id.iv_in_img)
            // The radius_imageview dimension is read in pixels and truncated to Int for the corner
            // radius.
            imageLoader.loadImage(context, ImageConfigImpl.builder()
                    .url(url).imageView(view).placeholder(R.drawable.ic_holder_place).imageRadius(context.resources.getDimension(R.dimen.radius_imageview).toInt()).build())
        }
    }
}
