/*
 * Groups a list of ApplyInfo records under one wcl_-prefixed record, with data holding the
 * members.
 */
package com.priribex.hait.online.mvp.model.entity.lobby

data class WholeApplyInfo(var wcl_id: String,
                          var wcl_name: String,
                          var wcl_state: Int,
                          var wcl_addtime: String,
                          var data: List<ApplyInfo>)
