/*
 * A list row whose type is fixed when the object is made and returned by getItemType to the
 * multi-type adapter.
 */
package com.priribex.hait.online.mvp.model.entity.wifi

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the account list: type 1 is an account, type 2 the "add" row.
 */
class WifiAccountMultipleEntity(private val mType: Int) : MultiItemEntity {
    var id = 0
    var name: String? = null
    var isDefault = 0
    var photoUrl: String? = null
    var password: String? = null
    var operator: String? = null

    /**
     * itemType is the second argument here but the only one the primary constructor takes; the
     * other arguments are copied into the mutable fields.
     */
    constructor(id: Int, itemType: Int, name: String, isDefault: Int, photoUrl: String, password: String, operator: String) : this(itemType) {
        this.id = id
        this.name = name
        this.isDefault = isDefault
        this.photoUrl = photoUrl
        this.password = password
        this.operator = operator
    }

    override fun getItemType(): Int {
        return mType
    }
}
