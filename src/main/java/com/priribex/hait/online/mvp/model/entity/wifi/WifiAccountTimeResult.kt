/*
 * Holds package and usage values as nullable Strings, so expressions like the samples above are
 * kept as text, not evaluated.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountTimeResult {
    /**
     * packageTime : 3600*0+60*139+00/60
     * packageDay : 3600*0+60*139+00/60
     * packageMonth : 60*3600+60*95+39/60
     * usedTime : 3600*0+60*139+00/60
     * monthTime : 60*3600+60*95+39/60
     */
    var packageTime: String? = null
    var packageDay: String? = null
    var packageMonth: String? = null
    var usedTime: String? = null
    var monthTime: String? = null
}
