/*
 * Tag adapter for single-choice replies, where each tag is a newly inflated view showing the
 * reply's text. A null reply leaves the text empty.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.view.View
import android.widget.TextView
import com.vellalor.im.widget.tencentim.bean.ReplyBean
import com.vellalor.util.AppUtils
import com.ralnolio.buis_inquery.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ChatSingleAnswerAdapter(list: List<ReplyBean>) : TagAdapter<ReplyBean>(list) {

    override fun getView(parent: FlowLayout?, position: Int, t: ReplyBean?): View {
        // A new view is inflated on every call; none is reused.
        val view = View.inflate(AppUtils.getApplication(), R.layout.inquery_item_inquiryhainan_single_answer, null)
        val tvAnswer = view.findViewById<TextView>(R.id.answer_text)
        tvAnswer.text = t?.replyText
        return view
    }
}
