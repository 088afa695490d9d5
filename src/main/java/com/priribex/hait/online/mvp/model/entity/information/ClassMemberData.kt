/*
 * Member listing fields: stud_url, real name, user number, department, major and class.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class ClassMemberData(var stud_url: String, var real_name: String, var user_no: String, var department: String, var major: String, var classname: String)
