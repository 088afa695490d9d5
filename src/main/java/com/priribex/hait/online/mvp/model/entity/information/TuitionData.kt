package com.priribex.hait.online.mvp.model.entity.information

//学费数据
data class TuitionData(
    var department:String,
    var major:String,
    var grade:String,
    var stexclass:String,
    var machamount:String,
    var status:Int,
    var iswanshan:Int,
    var wanshanmsg:String
)
