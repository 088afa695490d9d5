package com.priribex.hait.online.mvp.model.entity.login

/**
 * 对应登陆成功或者注册成功等 登陆后产生的 返回结果 实体
 */
data class LoginResult(
        var token: String,
        var userName: String,
        var readlName: String,
        var type: Int
)
