/*
 * Both fields start unset: access_token as null and expires_in as 0 seconds.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

/**
 * The /oauth/token answer, read without an envelope: the token and its lifetime in seconds.
 */
class WifiTokenResult {
    var access_token: String? = null
    var expires_in = 0
}
