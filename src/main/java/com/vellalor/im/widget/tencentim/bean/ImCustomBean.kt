/*
 * Immutable value holder grouping a type string, an integer sound and order id.
 */
package com.vellalor.im.widget.tencentim.bean

data class ImCustomBean(
    val type: String,
    val sound: Int,
    val orderId: Long,
)
