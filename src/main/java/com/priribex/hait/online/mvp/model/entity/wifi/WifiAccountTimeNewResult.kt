/*
 * Numeric counterpart of WifiAccountTimeResult's fields; operator and usedTime stay nullable
 * Strings, as usedTime's quoted sample shows.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountTimeNewResult {
    /**
     * "packageTime":5,
     * "packageDay":5,
     * "packageMonth":62432,
     * "usedTime":"0",
     * "monthTime":62432
     */
    var operator: String? = null
    var packageTime = 0
    var packageDay = 0
    var packageMonth = 0
    var usedTime: String? = null
    var monthTime = 0
}
