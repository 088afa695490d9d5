/*
 * Bundles registration fields in private properties set only through constructors; each
 * constructor fills mobile, pwd and verifiCode, and the longer ones add operatortype and then
 * schoolId, leaving any unset field null.
 */
package com.priribex.hait.online.mvp.model.entity.login

/**
 * 注册的时候的params
 */
class RegisterParams {
    private var Mobile: String? = null
    private var Pwd: String? = null
    private var VerifiCode: String? = null
    private var operatortype: String? = null
    private var schoolId: String? = null

    constructor(mobile: String, pwd: String, verifiCode: String) {
        Mobile = mobile
        Pwd = pwd
        VerifiCode = verifiCode
    }

    constructor(mobile: String, pwd: String, verifiCode: String, operatortype: String) {
        Mobile = mobile
        Pwd = pwd
        VerifiCode = verifiCode
        this.operatortype = operatortype
    }

    /**
     * Only this constructor accepts nulls, so nullable values pass straight through; the other two
     * require non-null arguments.
     */
    constructor(mobile: String?, pwd: String?, verifiCode: String?, operatortype: String?, schoolId: String?) {
        Mobile = mobile
        Pwd = pwd
        VerifiCode = verifiCode
        this.operatortype = operatortype
        this.schoolId = schoolId
    }
}
