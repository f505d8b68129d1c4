/*
 * Body sent when a patient answers a doctor's question.
 */
package com.ralnolio.buis_inquery.bean

data class AnswerQuestionsRequest(
    val orderId: Long,
    val phraseId: Long,
    val reply: String
)
