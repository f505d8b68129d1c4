package com.ralnolio.buis_inquery.bean

/**
 * Answer of openConsultation: the new consultation's id and number, its status and the doctor's IM id.
 */
data class InitiateInterviewResponse(
    val orderId: String,
    val orderNum: String,
    val status: Int,
    val doctorIMId: String
)
