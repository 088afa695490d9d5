/*
 * Integer-only variant of WifiInfoResult's durations without onlineStatus; each field starts at 0.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiTimeResult {
    /**
     * totalDuration : 0
     * lastDuration : 0
     * localDuration : 0
     * operatorDuration : 0
     */
    var totalDuration = 0
    var lastDuration = 0
    var localDuration = 0
    var operatorDuration = 0
}
