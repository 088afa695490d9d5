/*
 * Holds a nullable title, time and image URL as plain mutable fields.
 */
package com.priribex.hait.online.mvp.model.entity.news

class NewsEntity {
    var mTitle: String? = null
    var mTime: String? = null
    var mImgUrl: String? = null

    /**
     * Leaves all three fields null until they are assigned.
     */
    constructor()

    constructor(mTitle: String?, mTime: String?, mImgUrl: String?) {
        this.mTitle = mTitle
        this.mTime = mTime
        this.mImgUrl = mImgUrl
    }
}
