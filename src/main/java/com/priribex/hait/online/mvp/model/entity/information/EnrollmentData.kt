/*
 * Data holder for arrival details; every field, including daotime, is a String.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class EnrollmentData(
        var laiway: String,
        var isstation: String,
        var daotime: String,// 到校时间
        var peishu: String
)
