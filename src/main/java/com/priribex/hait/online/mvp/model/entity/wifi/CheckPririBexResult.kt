/*
 * Mutable holder of school flags, messages, a URL and an optional nested account; every Int starts
 * at 0 and every String or object starts at null.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class CheckPririBexResult {
    var schoolId = 0

    /**
     * 是否开放自动登录功能 0: 不开放  1: 开放
     */
    var isopenautewifi = 0

    /**
     * 是否开启自动登录服务  0: 没开启   1: 开启了
     */
    var isNeedAutoLogin = 0

    /**
     * Stays null until assigned, and each of its three fields is nullable too.
     */
    var accountinfo: AccountinfoBean? = null
    var isopenauteapprove = 0//是否开放无感知功能  0: 不开放  1: 开放
    var noopenautewifiMsg: String? = null
    var noopenauteapproveMsg: String? = null
    var wifi_url_local: String? = null

    class AccountinfoBean {
        var netoperator: String? = null
        var username: String? = null
        var password: String? = null
    }
}
