package com.priribex.hait.online.mvp.model.entity.request.information

/**
 * <pre>
 *     desc   :  家庭成员
 * </pre>
 */


data class FamilyEditRequest(var id:String,var name: String, var guanxi: String,
                             var phonenumber: String, var workunit: String, var zhiwu: String)
