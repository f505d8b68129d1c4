/*
 * Response holder with a nullable data payload, a numeric code and a message.
 */
package com.ralnolio.buis_cashier

data class CashierResp(val data: String?,
                       val code: Int,
                       val msg: String)
