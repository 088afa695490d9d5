/*
 * Five mutable fields; result starts at 0 and the four strings at null.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiQuitNewParam {
    var mobile: String? = null
    var pwd: String? = null
    var msg: String? = null
    var result = 0
    var netoperator: String? = null
}
