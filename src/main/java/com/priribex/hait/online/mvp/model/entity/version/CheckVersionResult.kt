/*
 * Immutable version-check result; ver_code falls back to 0 when a constructor call omits it.
 */
package com.priribex.hait.online.mvp.model.entity.version

data class CheckVersionResult(
        val isdown: String,
        val downurl: String,
        val desc: String,//版本描述（更新记录，名称）
        val version: String,//版本名称
        val ver_code: Int = 0//版本代码
)
