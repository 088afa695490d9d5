/*
 * Nine mutable fields; the ints isautologin, issavepwd and result start at 0, and the strings
 * start at null.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiLoginNewParam {
    var ip: String? = null
    var isautologin = 0
    var issavepwd = 0
    var mac: String? = null
    var mobile: String? = null
    var pwd: String? = null
    var msg: String? = null
    var result = 0
    var npno_netoperator: String? = null
}
