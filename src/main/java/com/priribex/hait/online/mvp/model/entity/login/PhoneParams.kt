/*
 * Holds mobile and operatortype, both null unless the one-argument constructor sets mobile.
 */
package com.priribex.hait.online.mvp.model.entity.login

/**
 * phone params
 */
class PhoneParams {
    var operatortype: String? = null
    var mobile: String? = null

    constructor() {}
    constructor(mobile: String) {
        this.mobile = mobile
    }
}
