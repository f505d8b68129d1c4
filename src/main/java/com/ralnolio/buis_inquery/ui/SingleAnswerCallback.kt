/*
 * Answer callback whose fail handler does nothing, so failed submissions are ignored.
 */
package com.ralnolio.buis_inquery.ui

class SingleAnswerCallback : GraphicActivity.AnswerQuestionCallback {
    override fun fail() {
    }
}
