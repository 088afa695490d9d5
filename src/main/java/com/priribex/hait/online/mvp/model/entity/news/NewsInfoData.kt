/*
 * One news item held as seven mutable strings, from id and type to URL.
 */
package com.priribex.hait.online.mvp.model.entity.news

data class NewsInfoData(
        var scno_id: String,
        var scno_type: String,
        var scno_title: String,
        var scno_subtitle: String,
        var scno_content: String,
        var scno_addtime: String,
        var scno_url: String
)
