/*
 * Holds one mutable banner type id, which is zero until set.
 */
package com.priribex.hait.online.mvp.model.entity.news

class BannerParam {
    var bannerTypeId: Int = 0
}
