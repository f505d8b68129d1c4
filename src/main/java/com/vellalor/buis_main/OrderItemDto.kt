/*
 * Immutable value holding one order line's product, SKU, price and status fields, with generated
 * equals, hashCode and copy.
 */
package com.vellalor.buis_main

/**
 * Price and recTime are held as raw strings, not parsed numbers or dates.
 */
data class OrderItemDto(
    val commSts: Int,
    val orderItemId: Int,
    val orderNumber: String,
    val pic: String,
    val price: String,
    val prodCount: Long,
    val prodId: Int,
    val prodName: String,
    val recTime: String,
    val returnMoneySts: Int,
    val skuId: Int,
    val skuName: String,
    val useScore: Int
)
