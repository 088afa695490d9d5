/*
 * Groups sixteen nullable, mutable string fields, from stud_url through the stex_ location ids to
 * mobile, into one value object with no logic of its own.
 */
package com.priribex.hait.online.mvp.model.entity.request.information

/**
 * No parameter has a default, so every caller passes all sixteen arguments, with null allowed for
 * any.
 */
data class StudentUpdateRequest(
        var stud_url: String?,
        var stex_national: String?,
        var stex_faith: String?,
        var stex_qq: String?,
        var stex_wx: String?,
        var stex_greenchannel: String?,
        var stex_income: String?,
        var stex_hobby: String?,
        var stex_provinceid: String?,
        var stex_cityid: String?,
        var stex_countryid: String?,
        var stex_address: String?,
        var stex_zipcode: String?,
        var stex_greenchanneltype: String?,
        var stex_mailbox: String?,
        var mobile: String?
)
