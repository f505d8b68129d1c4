/*
 * Fills rows of the msg_rv_sub_item layout with each MessageGrop's title, content and push date.
 * It mixes in LoadMoreModule so the BaseQuickAdapter list can page in more items.
 */
package com.ralnolio.buis_message.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.util.DateUtils
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.bean.MessageGrop

class MessageSubAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.msg_rv_sub_item) :
    BaseQuickAdapter<MessageGrop, BaseViewHolder>(layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MessageGrop) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_data: TextView? = holder.getView<TextView>(R.id.tv_data)
        val tv_desription: TextView? = holder.getView<TextView>(R.id.tv_desription)
        tv_title.setText(item.msgTitle)
        tv_desription?.setText(item.msgContent)
        // pushTime goes through toLong before DateUtils.getDateYYYYMMDD formats it as the row's
        // date text.
        tv_data?.setText(DateUtils.getDateYYYYMMDD(item.pushTime.toLong()))
    }
}
