/*
 * Mutable record of one network account entry; Int fields start at 0 and String fields start at
 * null.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class WifiAccountListResult {
    /**
     * npno_id : 127895
     * npno_isautologin : 0
     * npno_memberid : null
     * npno_ctime : 2018-07-03 14:14:25.0
     * npno_issavepwd : 1
     * npno_isdef : 0
     * npno_netoperator : 1
     */
    var npno_id = 0
    /**
     * Account and password are nullable Strings and have no sample in the comment above.
     */
    var npno_netaccount: String? = null
    var npno_netpwd: String? = null
    var npno_isautologin = 0
    var npno_memberid: String? = null
    var npno_ctime: String? = null
    var npno_issavepwd = 0
    var npno_isdef = 0
    var npno_netoperator: String? = null
}
