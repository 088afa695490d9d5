/*
 * Mutable pair of nullable operator name and value strings.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

class SchoolOperator {
    /**
     * operaname : 电信
     * operavalue : 1
     */
    var operaname: String? = null
    var operavalue: String? = null
}
