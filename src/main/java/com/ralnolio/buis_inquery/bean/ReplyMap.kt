/*
 * Groups one question's text, numeric index, type fields and Reply list under a Long order id.
 */
package com.ralnolio.buis_inquery.bean

data class ReplyMap(
    val orderId: Long,
    val question: String,
    val questionIndex: Double,
    val questionType: String,
    val replyList: List<Reply>,
    val replyType: String,
    val selectType: Double,
    val type: String
)
