/*
 * Carries the four token fields of a login response, and any of them may be null.
 */
package com.vellalor.sweb

data class LoginShResponse(val access_token: String?, val refresh_token: String?, val scope: String?, val token_type: String?)
