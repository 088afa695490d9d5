package com.priribex.hait.online.mvp.model.entity.message

/**
 * 消息列表数据
 */
data class MessagesData(
        var recordCount:Int,
        var list: List<MessageListResult>,
)
