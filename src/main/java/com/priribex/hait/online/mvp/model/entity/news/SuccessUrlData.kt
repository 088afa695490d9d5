/*
 * Wraps a single mutable successUrl string in a data class.
 */
package com.priribex.hait.online.mvp.model.entity.news

data class SuccessUrlData (
        var successUrl: String
)
