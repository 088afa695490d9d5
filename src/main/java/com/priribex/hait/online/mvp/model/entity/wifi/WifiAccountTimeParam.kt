/*
 * Four mutable fields; schoolId starts at 0 and the three strings at null.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountTimeParam {
    var userId: String? = null
    var password: String? = null
    var schoolId = 0
    var operator: String? = null
}
