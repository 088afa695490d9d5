package com.priribex.hait.online.mvp.model.entity.request.login

/**
 * 登录请求实体
 */
data class LoginRequest(
        var username: String,
        var password: String
)
