/*
 * Holds an app type and a version string, both non-null.
 */
package com.priribex.hait.online.mvp.model.entity.request.version

data class VersionRequest(
        var apptype: String,
        var appver: String
)
