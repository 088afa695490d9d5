/*
 * Holds one user's record as twenty-one String properties, with no logic of its own.
 */
package com.priribex.hait.online.mvp.model.entity.information

/**
 * Every property is a non-null, mutable String, and as a data class it gets generated equals,
 * hashCode, toString and copy.
 */
data class UserInfoData(
    var real_name: String,
    var ticketno:String,
    var idcard: String,
    var department: String,
    var major: String,
    var grade: String,
    var classid: String,
    var classname: String,
    var classcount:String,
    var ronuid:String,
    var room_name: String,
    var ronu_name: String,
    var ronu_floor: String,
    var stud_url:String,
    var stex_national:String,
    var stex_political:String,
    var stex_qq:String,
    var stex_wx:String,
    var stex_hobby:String,
    var yuanname:String,
    var yuanmobile:String
)
