/*
 * Address record pairing province, city and country ids with their names, plus a street address
 * and a zip code.
 */
package com.priribex.hait.online.mvp.model.entity.information

data class AddressData(var stex_provinceid: String, var stex_cityid: String,
                       var stex_countryid: String, var provicename: String,
                       var cityname: String, var country: String, var stex_address: String, var stex_zipcode: String)
