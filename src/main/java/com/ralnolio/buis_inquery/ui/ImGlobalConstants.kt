/*
 * Holds fixed string values for an IM service name and two message type identifiers.
 */
package com.ralnolio.buis_inquery.ui

object ImGlobalConstants {

    const val IM_SERVICE_NAME = "administrator"

    /**
     * 医生主动关闭问诊
     */
    const val IM_TYPE_DOCTOR_CLOSE = "doctorClose"
    const val IM_TYPE_DOCTOR_CHANGEDEPT = "changeDept"

}
