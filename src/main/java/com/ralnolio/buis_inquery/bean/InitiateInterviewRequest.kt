/*
 * Groups patient, hospital and doctor ids with an integer order type.
 */
package com.ralnolio.buis_inquery.bean

data class InitiateInterviewRequest(
    val patientId : Long,
    val hospitalId : Long,
    val doctorId : Long,
    val orderType : Int
)
