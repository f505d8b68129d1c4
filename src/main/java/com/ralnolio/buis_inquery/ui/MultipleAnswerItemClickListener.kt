/*
 * Handles taps on the options of a multiple-choice question shown in the chat. Tapping the "other"
 * option opens a dialog for free text, marks that option selected and submits at once the other
 * selected answers followed by the typed text. Any other option toggles its selection and rebuilds
 * a comma-joined answer, and the ChatLayout send button is enabled only while at least one
 * non-other option is selected. Every submission goes through activity.answerQuestions with the
 * order id and the question's phraseId, and a failure hands the option list back to
 * activity.answerFail.
 */
package com.ralnolio.buis_inquery.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean
import com.vellalor.im.widget.tencentim.bean.ReplyBean
import com.vellalor.im.widget.tencentim.modules.chat.ChatLayout
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest
import com.ralnolio.buis_inquery.ui.dialog.ChatAnswerOtherDialog

class MultipleAnswerItemClickListener(
    private val activity: GraphicActivity,
    private val customOrderQuestionBean: CustomOrderQuestionBean
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The unchecked cast requires the adapter to hold ReplyBean items; data is the list the
        // adapter shows, so selection changes made here are seen by the loops below.
        val data = adapter.data as List<ReplyBean>
        val bean = adapter.getItem(position) as ReplyBean
        if ("other" == bean.replyValue) {
            val dialog = ChatAnswerOtherDialog.onNewInstance()
            dialog.onClickListener = (object : ChatAnswerOtherDialog.OnClickListener {
                override fun onPositiveClick(otherText: String) {
                    bean.selected = true
                    activity.chatMultipleAdapter?.notifyDataSetChanged()
                    val answerValue = StringBuilder()
                    // Example: options A (selected), B and other, with typed text "x", give the
                    // reply "A,x"; with nothing else selected the reply is just "x".
                    data.forEach {
                        if (it.selected && "other" != it.replyValue) {
                            answerValue.append(it.replyText).append(",")
                        }
                    }
                    answerValue.append(otherText)
                    activity.hideQuestionIndex = activity.displayQuestionIndex
                    activity.answerQuestions(
                        AnswerQuestionsRequest(
                            orderId = activity.orderId.toLong(),
                            phraseId = customOrderQuestionBean.phraseId,
                            reply = answerValue.toString()
                        ), object : GraphicActivity.AnswerQuestionCallback {
                            override fun fail() {
                                activity.answerFail(data)
                            }

                        })
                }
            })
            dialog.show(activity.supportFragmentManager, "ChatAnswerOtherDialog")
        } else {
            // Tapping an already selected option deselects it.
            bean.selected = !bean.selected
            activity.chatMultipleAdapter?.notifyDataSetChanged()
            val answerValue = StringBuilder()
            // Answers are joined in list order, not tap order, and the "other" option is left out
            // even if it was selected earlier.
            data.forEach {
                if ("other" != it.replyValue) {
                    if (it.selected) {
                        answerValue.append(it.replyText).append(",")
                    }
                }
            }
            if (answerValue.toString().isNotEmpty()) {
                // Drops the trailing comma, so "A,C," becomes "A,C".
                answerValue.deleteCharAt(answerValue.length - 1)
                activity.findViewById<ChatLayout>(R.id.chat_layout).apply {
                    tvSend.isEnabled = true
                    tvSend.setBackgroundResource(R.drawable.im_shape_login)
                    // Each tap sets a new listener that captures this tap's answerValue, so a
                    // press on send submits the selection as it stood after the latest tap.
                    tvSend.setOnClickListener {
                        activity.answerQuestions(
                            AnswerQuestionsRequest(
                                orderId = activity.orderId.toLong(),
                                phraseId = customOrderQuestionBean.phraseId,
                                reply = answerValue.toString()
                            ), object : GraphicActivity.AnswerQuestionCallback {
                                override fun fail() {
                                    activity.answerFail(data)
                                }

                            })
                    }
                }
            } else {
                // Disabling the button keeps the earlier click listener from firing, because a
                // disabled view receives no clicks.
                activity.findViewById<ChatLayout>(R.id.chat_layout).apply {
                    tvSend.isEnabled = false
                    tvSend.setBackgroundResource(R.drawable.im_shape_login2)
                }
            }
            activity.hideQuestionIndex = activity.displayQuestionIndex
        }
    }

}
