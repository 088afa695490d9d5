package com.priribex.hait.online.mvp.model.entity.message

/**
 * 消息未读数量
 */
data class MessageReadCount(var count:Int)
