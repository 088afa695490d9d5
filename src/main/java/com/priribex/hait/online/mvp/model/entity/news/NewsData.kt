/*
 * Data class of thirteen non-null mutable news properties; every constructor argument is required,
 * and equals and hashCode compare all thirteen.
 */
package com.priribex.hait.online.mvp.model.entity.news

data class NewsData(
    var new_id: String,
    var new_type: Int,
    var new_category: String,
    var new_title: String,
    var new_briefhead: String,
    var new_authorname: String,
    var new_pv: Int,
    var new_sortcode: Int,
    var new_deletemark: Int,
    var new_enabledmark: Int,
    var new_createdate: String,
    var new_imagrurl: String,
    var new_schoolid: String
)
