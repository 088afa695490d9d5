/*
 * Groups the FamilyData list with stex_greenchannel, an Int, and stex_income, a String.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class FamilyWholeData(
        var stex_greenchannel: Int,
        var stex_income: String,
        var list: List<FamilyData>
)
