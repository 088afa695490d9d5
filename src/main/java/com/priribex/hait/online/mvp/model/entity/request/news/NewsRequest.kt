/*
 * Holds paging values plus an optional type id and keyword filter.
 */
package com.priribex.hait.online.mvp.model.entity.request.news

data class NewsRequest(
        var page: Int,
        var pageCount: Int,
        var typeid: String?,
        var keyword: String?
)
