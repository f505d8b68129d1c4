/*
 * Holds one order's station record as read-only values: integer coordinates, the station's code,
 * name, address, phone and time text, and its user's name and mobile.
 */
package com.vellalor.buis_main

data class OrderSelfStationDto(
    val id: Int,
    val lat: Int,
    val lng: Int,
    val orderId: Int,
    val stationAddress: String,
    val stationCode: String,
    val stationId: Int,
    val stationName: String,
    val stationPhone: String,
    val stationTime: String,
    val stationUserMobile: String,
    val stationUserName: String
)
