package com.priribex.hait.online.mvp.model.entity.information

//学生信息实体类
data class StudentData(
    var real_name:String,
    var ticketno:String,
    var idcard:String,
    var department:String,
    var major:String,
    var grade:String,
    var classid:String,
    var classname:String,
    var classcount:String,
    var ronuid:String,
    var room_name:String,
    var ronu_name:String,
    var ronu_floor:String,
    var stud_url:String,
    var stex_national:String,
    var stex_qq:String,
    var stex_wx:String,
    var stex_hobby:String,
    var yuanname:String,
    var yuanmobile:String,
    var mobile:String,
    var stex_mailbox:String,
    var stex_faith:String
)
