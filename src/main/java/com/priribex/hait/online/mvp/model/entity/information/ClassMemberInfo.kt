/*
 * Member profile with uuid, names, phone, sex and logo; only id has a default, 0.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class ClassMemberInfo(var id: Int = 0, var uuid: String,
                           var name: String, var nickname: String,
                           var phone: String, var sex: String, var logo: String)
