/*
 * Three nested address levels, province to city to county, each starting with an empty id, an
 * empty name and an empty child list.
 */
package com.priribex.hait.online.mvp.model.entity.address

/**
 * One entry of assets/wholeArea.json: a province with its cities, each city with its counties.
 * The ids are the ones the address update sends (stex_provinceid, stex_cityid).
 */
class Province {
    var id: String = ""
    var name: String = ""
    var cities: List<City> = emptyList()
}

class City {
    var id: String = ""
    var name: String = ""
    var counties: List<County> = emptyList()
}

class County {
    var id: String = ""
    var name: String = ""
}
