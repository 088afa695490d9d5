/*
 * Holds a status code, a message, coordinates as strings and an address.
 */
package com.priribex.hait.online.mvp.model.entity.H5

data class PositionParam(var code: Int, var msg: String, var latitude: String, var longitude: String, var address: String)
