package com.priribex.hait.online.mvp.model.entity.request.information

/**
 * <pre>
 *     desc   :  教育经历
 * </pre>
 */

data class EducationEditRequest(var id:String, var schoolname:String,
                                var inschooltime:String, var biyetime:String,
                                var xueli:String)
