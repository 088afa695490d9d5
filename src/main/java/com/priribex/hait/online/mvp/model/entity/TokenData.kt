/*
 * Carries a token with userName, readlName and an integer type.
 */
package com.priribex.hait.online.mvp.model.entity

data class TokenData(var token: String, var userName: String, var readlName: String, var type: Int)
