/*
 * Adapter for a multiple-choice reply list, where each row shows a reply's text and a check box
 * that mirrors its selected flag.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.im.widget.tencentim.bean.ReplyBean
import com.ralnolio.buis_inquery.R

/**
 * 多选适配器.
 */
class ChatMultipleAdapter(dataList: List<ReplyBean>?) : BaseQuickAdapter<ReplyBean, BaseViewHolder>(R.layout.inquery_item_inquiryhainan_chat_multiple, dataList?.toMutableList()) {
    var canSend: Boolean = false

    override fun convert(holder: BaseViewHolder, item: ReplyBean) {
        val tvIllness = holder.getView<CheckBox>(R.id.selected_tag)
        holder.setText(R.id.illness, item.replyText)
        // Each bind resets the box from item.selected, so a recycled row never keeps the check
        // state of a previous item.
        tvIllness.isChecked = item.selected
    }

    /**
     * Reply values that mark the complete, none and other options in the symptom multiple-choice
     * data.
     */
    companion object {

        /**
         * 症状多选题内容标识:complete_inquiryplus
         */
        const val VALUE_COMPLETE = "complete_inquiryplus"
        /**
         * 症状多选题内容标识:无
         */
        const val VALUE_ILLNESS_EMPTY = "无"
        /**
         * 症状多选题内容标识:其它
         */
        const val VALUE_ILLNESS_OTHER = "other"
    }

}
