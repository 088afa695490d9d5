/*
 * Data class carrying twelve non-null mutable banner properties; the generated equals, hashCode
 * and copy use every one of them.
 */
package com.priribex.hait.online.mvp.model.entity.news

data class BannerResult(
    var bann_id: Int,
    var bann_type: Int,
    var bann_title: String,
    var bann_imgurl: String,
    var bann_linkurl: String,
    var bann_sort: String,
    var bann_width: String,
    var bann_height: String,
    var bann_onlinetime: String,
    var bann_offlinetime: String,
    var bann_state: Int,
    var bann_ctime: String
)
