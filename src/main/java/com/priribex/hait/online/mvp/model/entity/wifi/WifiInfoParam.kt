/*
 * Mutable holder of a login flag, user IP and mobile; the flag starts at 0.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiInfoParam {
    /**
     * isloginsuccess : 0
     * userIp : 192.168.0.1
     */
    var isloginsuccess = 0
    var userIp: String? = null
    var mobile: String? = null
}
