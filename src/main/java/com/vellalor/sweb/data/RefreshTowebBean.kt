/*
 * Holds the fields of a token refresh reply, all nullable, plus msg and code.
 */
package com.vellalor.sweb.data

data class RefreshTowebBean(
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?,
    val msg:String?,
    val code:String?,
)
