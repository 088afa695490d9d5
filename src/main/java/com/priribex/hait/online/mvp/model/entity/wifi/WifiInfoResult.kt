/*
 * Mutable holder of durations and an online status, built empty, with all five values, or from the
 * status alone.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiInfoResult {
    /**
     * totalDuration : 0
     * lastDuration : 1528872900.0
     * localDuration : 0
     * operatorDuration : 1.0477866E8
     * onlineStatus : 1
     */
    var totalDuration = 0
    /**
     * lastDuration and operatorDuration are Doubles because their samples carry a decimal or an
     * exponent.
     */
    var lastDuration = 0.0
    var localDuration = 0
    var operatorDuration = 0.0
    var onlineStatus = 0

    constructor() {}
    constructor(totalDuration: Int, lastDuration: Double, localDuration: Int, operatorDuration: Double, onlineStatus: Int) {
        this.totalDuration = totalDuration
        this.lastDuration = lastDuration
        this.localDuration = localDuration
        this.operatorDuration = operatorDuration
        this.onlineStatus = onlineStatus
    }

    /**
     * Only onlineStatus is set; the four durations keep their 0 or 0.0 defaults.
     */
    constructor(onlineStatus: Int) {
        this.onlineStatus = onlineStatus
    }
}
