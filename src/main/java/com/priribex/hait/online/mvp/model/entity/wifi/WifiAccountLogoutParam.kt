/*
 * Mutable holder of nullable operator, mobile and pwd strings.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountLogoutParam {
    /**
     * netoperator : 1
     */
    var netoperator: String? = null
    var mobile: String? = null
    var pwd: String? = null
}
