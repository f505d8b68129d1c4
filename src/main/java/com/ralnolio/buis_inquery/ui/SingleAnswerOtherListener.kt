/*
 * Takes the free text typed into the "other" answer dialog for a single-choice question and
 * submits it as the whole reply. The activity, the order id and the phraseId are all reached
 * through the owning SingleAnswerTagClickListener. A failed submission is ignored.
 */
package com.ralnolio.buis_inquery.ui

import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest
import com.ralnolio.buis_inquery.ui.dialog.ChatAnswerOtherDialog

internal class SingleAnswerOtherListener(private val outer: SingleAnswerTagClickListener) :
    ChatAnswerOtherDialog.OnClickListener {
    /**
     * The reply is exactly otherText; unlike the multiple-choice listener, no other selected
     * options are added to it.
     */
    override fun onPositiveClick(otherText: String) {
        outer.activity.hideQuestionIndex = outer.activity.displayQuestionIndex
        outer.activity.answerQuestions(
            AnswerQuestionsRequest(
                orderId = outer.activity.orderId.toLong(),
                phraseId = outer.customOrderQuestionBean.phraseId,
                reply = otherText
            ), object : GraphicActivity.AnswerQuestionCallback {
                override fun fail() {

                }

            })
    }
}
