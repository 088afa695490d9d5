/*
 * Carries one mutable username string as the request parameter object.
 */
package com.priribex.hait.online.mvp.model.entity.information

//TIM 签名请求参数
class TIMSignParam{
    /**
     * Must be assigned before reading, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var username:String
}
