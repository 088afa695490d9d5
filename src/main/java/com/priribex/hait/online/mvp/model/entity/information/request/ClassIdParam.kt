package com.priribex.hait.online.mvp.model.entity.information.request

//班级Id
data class ClassIdParam(var classid: String)
