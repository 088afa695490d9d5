/*
 * Data holder for one picture identified by picguid, with two URL strings.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class PhotoData(
        var picguid: String,
        var originalurl: String,
        var thumburl: String// 缩略图
)
