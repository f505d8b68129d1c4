/*
 * Body sent to cancel a consultation, with orderId as a String.
 */
package com.ralnolio.buis_inquery.bean

data class CancelOrderRequestBean(
    val handlerType: Int,
    val cancelDesc: String,
    val cancelType: Int,
    val orderId: String
)
