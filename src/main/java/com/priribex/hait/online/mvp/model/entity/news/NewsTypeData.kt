/*
 * One news type: an integer scca_id paired with its scca_name string.
 */
package com.priribex.hait.online.mvp.model.entity.news

data class NewsTypeData (
        var scca_id: Int,
        var scca_name: String
)
