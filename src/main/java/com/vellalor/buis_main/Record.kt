/*
 * Holds one order's fields as read-only values, with its line items in a list and a nested
 * self-station object; equality, copying and printing are generated from every constructor
 * property.
 */
package com.vellalor.buis_main

/**
 * Only the six `String?` and `Int?` properties may be null; all other properties must be given
 * non-null values when the object is built.
 */
data class Record(
    val actualTotal: String,
    val createTime: String,
    val dvyType: Int,
    val freightAmount: Int,
    val orderItemDtos: List<OrderItemDto>,
    val orderNumber: String,
    val orderNumbers: String,
    val orderSelfStationDto: OrderSelfStationDto,
    val orderSource: String?,
    val orderType: Int,
    val productNums: Int,
    val refundType: Int,
    val remarks: String,
    val returnMoneySts: Int?,
    val shopId: Int,
    val shopName: String,
    val status: Int,
    val userScore: Int,
    val consultationOrderId: String?,
    val patientId: String?,
    val orderId: String?,
    val prescribeImg: String?

)
