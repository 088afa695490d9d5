/*
 * Serializable reply envelope that keeps its status in result, with a nullable payload and a
 * message.
 */
package com.priribex.hait.online.mvp.model.entity

import java.io.Serializable

class BaseJsonWifi<T> : Serializable {
    var result: Int = 0
        private set
    var data: T? = null
        private set
    var msg: String? = null
        private set

    /**
     * Success means result equals 1.
     */
    val isSuccess: Boolean
        get() = result == 1
}
