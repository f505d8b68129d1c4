/*
 * Holds the reply to an SMS request: a code, a message and an optional data string.
 */
package com.vellalor.login.dto

data class LoginSmsResp(val data: String?,
                        val code: Int,
                        val msg: String)
