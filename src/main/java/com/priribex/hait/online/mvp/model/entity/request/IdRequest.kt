package com.priribex.hait.online.mvp.model.entity.request

/**
 * <pre>
 *     desc   : 只含id的请求参数
 * </pre>
 */
data class IdRequest(var id: String)
