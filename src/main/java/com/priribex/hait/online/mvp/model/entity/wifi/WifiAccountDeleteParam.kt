/*
 * Holds two nullable strings, mobile and netoperator, both unset until assigned.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountDeleteParam {
    var mobile: String? = null
    var netoperator: String? = null
}
