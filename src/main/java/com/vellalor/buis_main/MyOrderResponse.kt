package com.vellalor.buis_main

/**
 * One page of the user's orders.
 */
data class MyOrderResponse(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val size: Int,
    val total: Int
)
