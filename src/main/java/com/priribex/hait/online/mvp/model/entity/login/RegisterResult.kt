package com.priribex.hait.online.mvp.model.entity.login

/**
 * 注册结果
 */
class RegisterResult(val memberId: String)
