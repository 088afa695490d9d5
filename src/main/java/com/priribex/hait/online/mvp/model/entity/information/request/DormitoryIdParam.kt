package com.priribex.hait.online.mvp.model.entity.information.request

//宿舍Id
data class DormitoryIdParam(var ronuid: String)
