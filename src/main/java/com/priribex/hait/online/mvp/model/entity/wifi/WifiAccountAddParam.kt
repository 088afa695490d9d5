/*
 * Fields for adding an account; schoolId starts at 0 and the others at null.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountAddParam {
    var userId: String? = null
    var passwd: String? = null
    var schoolId = 0
    var operators: String? = null
}
