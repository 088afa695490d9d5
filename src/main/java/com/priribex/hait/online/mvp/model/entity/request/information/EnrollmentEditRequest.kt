package com.priribex.hait.online.mvp.model.entity.request.information

/**
 * <pre>
 *     desc   :  报到信息
 * </pre>
 */

data class EnrollmentEditRequest(var laiway: String, var peishu: String,
                                 var daotime: String, var isstation: String)
