/*
 * Wraps one list item for a multi-type adapter: getItemType returns the type passed to the
 * constructor, and mObject holds an untyped payload that readers must cast themselves.
 */
package com.priribex.hait.online.mvp.model.entity.lobby

class LobbyEntity : com.chad.library.adapter.base.entity.MultiItemEntity {

    var mType: Int = 0
    var spanSize: Int = 0
    var mObject: Any? = null

    constructor(type: Int, spanSize: Int, obj: Any?) {
        mType = type
        this.spanSize = spanSize
        mObject = obj
    }

    override fun getItemType(): Int {
        return mType
    }

    /**
     * Type codes 1 to 5 for mType; the constructor accepts any Int without checking it against
     * these.
     */
    companion object {
        const val MARK_SEARCH = 1 //搜索

        const val MARK_TITLE = 2 //标题
        const val MARK_TITLE_SPACE = 3 //标题下的填充

        const val MARK_ENTRY = 4 //模块的入口 gridView

        const val MARK_BOTTOM = 5 //底部的图标
    }


}
