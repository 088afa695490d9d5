package com.priribex.hait.online.mvp.model.entity.address

/**
 * One entry of assets/wholeArea.json: a province with its cities, each city with its counties.
 */
class Province {
    var name: String = ""
    var city: List<City> = emptyList()
}

class City {
    var name: String = ""
    var area: List<String> = emptyList()
}
