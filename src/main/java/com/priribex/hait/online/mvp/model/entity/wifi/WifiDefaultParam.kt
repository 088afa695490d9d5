/*
 * Carries a single account id, which is 0 until set.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiDefaultParam {
    /**
     * npno_id : 128679
     */
    var npno_id = 0
}
