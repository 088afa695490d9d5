/*
 * Data holder for one family member record keyed by id; every field is a String.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class FamilyData(
        var id: String,
        var name: String,
        var guanxi: String,// 关系
        var phonenumber: String,
        var workunit: String,// 工作单位
        var zhiwu: String// 职务
)
