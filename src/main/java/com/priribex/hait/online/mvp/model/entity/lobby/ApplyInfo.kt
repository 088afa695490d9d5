/*
 * Holds one record of twelve mutable wa_-prefixed fields; as a data class, its equality, hashCode
 * and copy cover all twelve.
 */
package com.priribex.hait.online.mvp.model.entity.lobby

data class ApplyInfo(var wa_id: String,
                     var wa_name: String,
                     var wa_logo: String,
                     var wa_sort: Int,
                     var wa_classid: String,
                     var wa_istop: Int,
                     var wa_linkurl: String,
                     var wa_keyword: String,
                     var wa_addtime: String,
                     var wa_enable: Int,
                     var wa_state: Int,
                     var wa_isbasics: Int)
