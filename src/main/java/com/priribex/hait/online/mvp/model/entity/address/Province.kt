package com.priribex.hait.online.mvp.model.entity.address

/**
 * One entry of assets/wholeArea.json: a province with its cities, each city with its counties.
 */
class Province {
    var name: String? = null
    var city: List<City>? = null
}

class City {
    var name: String? = null
    var area: List<String>? = null
}
