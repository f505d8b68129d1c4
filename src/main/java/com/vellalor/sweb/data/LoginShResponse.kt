/*
 * Carries token fields, each nullable so an absent value is allowed.
 */
package com.vellalor.sweb.data

data class LoginShResponse(
    val access_token: String?,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?
)
