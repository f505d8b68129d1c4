/*
 * Feeds a FlowLayout from a list of reply items, turning each into a freshly inflated view that
 * shows its replyText. The generic getView casts the item and hands off to the typed overload,
 * which does the inflation.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.view.View
import android.widget.TextView
import com.vellalor.im.widget.tencentim.bean.ReplyBean
import com.vellalor.util.AppUtils
import com.ralnolio.buis_inquery.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ChatSingleAnswerAdapter2(list: MutableList<Any>) : TagAdapter<Any>(list) {

    override fun getView(parent: FlowLayout?, position: Int, t: Any?): View {
        val sTimestamp = System.currentTimeMillis()
        // The cast to ReplyBean? selects the typed overload instead of recursing. A null item
        // passes through, but a non-null item of another type throws ClassCastException.
        val view = getView(parent, position, t as ReplyBean?)
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_inquery/ui/adapter/ChatSingleAnswerAdapter2/getView --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        return view
    }


    fun getView(parent: FlowLayout?, position: Int, t: ReplyBean?): View {
        val sTimestamp = System.currentTimeMillis()
        // Inflated with the application context and a null root, so every call builds a new view.
        // A null bean leaves the text empty.
        val view = View.inflate(AppUtils.getApplication(), R.layout.inquery_item_inquiryhainan_single_answer, null)
        val tv = view.findViewById<TextView>(R.id.answer_text)
        tv.text = t?.replyText
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_inquery/ui/adapter/ChatSingleAnswerAdapter2/getView --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        return view
    }
}
