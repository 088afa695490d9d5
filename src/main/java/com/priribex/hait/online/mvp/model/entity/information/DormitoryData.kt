/*
 * Plain data holder for a name, a number_name and two longitude/latitude pairs, one for the school
 * and one for the room.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class DormitoryData(
        var real_name: String,
        var number_name: String,
        var schoollongitude: Double,
        var schoollatitude: Double,
        var roomlongitude: Double,
        var roomlatitude: Double
)
