/*
 * Data holder for one education record keyed by id, with the school name and dates.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class EducationData(
        var id: String,
        var schoolname: String,
        var xueli: String,// 学历
        var inschooltime: String,// 入学时间
        var biyetime: String// 毕业时间
)
