/*
 * Handles a tap on a single-choice answer tag. The tapped position indexes replyList, and that
 * item is treated as a ReplyBean. If the reply value is "other", the listener opens
 * ChatAnswerOtherDialog and gives it a SingleAnswerOtherListener that wraps this listener. For any
 * other reply, it first records the hidden question index on the activity. It then submits the
 * reply text for the activity's order and the question's phraseId.
 */
package com.ralnolio.buis_inquery.ui

import android.view.View
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean
import com.vellalor.im.widget.tencentim.bean.ReplyBean
import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest
import com.ralnolio.buis_inquery.ui.dialog.ChatAnswerOtherDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

internal class SingleAnswerTagClickListener(val activity: GraphicActivity,
                                            val replyList: List<Any>,
                                            val customOrderQuestionBean: CustomOrderQuestionBean) : TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // The cast throws ClassCastException if the item at this position is not a ReplyBean.
        val replyBean = replyList[position] as ReplyBean
        if (replyBean.replyValue == "other") {
            val dialog = ChatAnswerOtherDialog.onNewInstance()
            dialog.onClickListener = SingleAnswerOtherListener(this)
            dialog.show(activity.supportFragmentManager, "ChatAnswerOtherDialog")
        } else {
            // 记录被隐藏的问诊选择题所占用的索引位置
            activity.hideQuestionIndex = activity.displayQuestionIndex
            activity.answerQuestions(AnswerQuestionsRequest(activity.orderId.toLong(), customOrderQuestionBean.phraseId, replyBean.replyText), SingleAnswerCallback())
        }
        return true
    }
}
