/*
 * Pairs the Int field record with a list of NewsInfoData items.
 */
package com.priribex.hait.online.mvp.model.entity.news

data class NewsInfoWholeData (
        var record: Int,
        var list: List<NewsInfoData>
)
