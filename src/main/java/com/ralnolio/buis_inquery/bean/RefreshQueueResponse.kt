/*
 * Holds one immutable value with no logic of its own. Kotlin's data class generates equals,
 * hashCode, toString, copy and componentN from every constructor property.
 */
package com.ralnolio.buis_inquery.bean

/**
 * Every property is a non-null val without a default, so all of them must be passed on
 * construction. Most numeric codes are Double, and only status is Int. replyList is List<Any>, so
 * readers must cast its elements.
 */
data class RefreshQueueResponse(
    val acceptSource: Double,
    val acceptTimeStr: String,
    val age: String,
    val area: String,
    val beginTimeStr: String,
    val cancelDesc: String,
    val cancelType: Double,
    val cardType: String,
    val consultationType: Double,
    val departmentName: String,
    val discountPrice: String,
    val doctorIMId: String,
    val doctorId: String,
    val doctorImg: String,
    val doctorName: String,
    val endTimeStr: String,
    val id: String,
    val idCard: String,
    val isBook: Double,
    val isComment: Double,
    val name: String,
    val orderNum: String,
    val outsideFlag: Double,
    val patientId: String,
    val payType: Double,
    val phone: String,
    val phraseId: Double,
    val prescriptionId: String,
    val price: Double,
    val questionType: String,
    val realPrice: String,
    val replyList: List<Any>,
    val replyMap: ReplyMap,
    val sex: String,
    val status: Int,
    val title: String,
    val totalRxPrice: Double,
    val transferNum: Double,
    val typeStr: String
)
