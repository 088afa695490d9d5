/*
 * Generic serializable reply envelope holding a status code, a nullable payload and a message.
 */
package com.priribex.hait.online.mvp.model.entity

import java.io.Serializable

class BaseJson<T> : Serializable {
    private val code: Int = 0
    var data: T? = null
        private set
    var msg: String? = null
        private set

    /**
     * Only code 1 counts as success.
     */
    val isSuccess: Boolean
        get() = code == 1

    fun getCode(): Int? = code

}
