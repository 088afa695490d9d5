package com.priribex.hait.online.mvp.model.entity.message

/**
 * 消息列表项
 */
data class MessageListResult(
        var id: String,
        var title: String,
        var imgUrl: String,
        var unreadCount: Int,
        var content:String,
        var dataTag: Int,
        var addTime:String,
        var type:Int,
        var url:String
)
