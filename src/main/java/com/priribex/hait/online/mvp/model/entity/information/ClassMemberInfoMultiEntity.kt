/*
 * Holds one list row for a multi-type adapter: an item type, a span size and an untyped payload.
 */
package com.priribex.hait.online.mvp.model.entity.information

import com.chad.library.adapter.base.entity.MultiItemEntity

class ClassMemberInfoMultiEntity(var mType: Int, var spanSize: Int, var mObject: Any?) : MultiItemEntity {

    /**
     * The adapter reads mType here to choose the row layout.
     */
    override fun getItemType(): Int {
        return mType
    }

    companion object {
        /** 查询信息*/
        const val MARK_SEARCH = 1
        /** 班级成员信息*/
        const val MARK_MEMBER = 2
    }
}
