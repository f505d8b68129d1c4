/*
 * Binds MessageGrop items into rows of the msg_rv_item layout for a BaseQuickAdapter list. It also
 * holds an OnItemClick listener, which callers supply through setCustomClick or by setting the
 * onItemClick property directly.
 */
package com.ralnolio.buis_message.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.bean.MessageGrop

/**
 * Because of the JvmOverloads default, Java callers can build the adapter with no argument, and it
 * then uses msg_rv_item.
 */
class MessageSettingAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.msg_rv_item) :
    BaseQuickAdapter<MessageGrop, BaseViewHolder>(layoutResId) {

    /**
     * Stays null until setCustomClick or a direct assignment supplies a listener.
     */
    var onItemClick: OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: MessageGrop) {
        val tv_content = holder.getView<TextView>(R.id.mag_tv_content)
        val tv_name = holder.getView<TextView>(R.id.mag_tv_name)
        val tv_date = holder.getView<TextView>(R.id.mag_tv_date)
        val msg_dot = holder.getView<TextView>(R.id.msg_dot)
        val msg_dots = holder.getView<TextView>(R.id.msg_dots)
        val msg_avatar = holder.getView<ImageView>(R.id.msg_avater)

    }

    /**
     * 消息项点击回调函数
     */
    interface OnItemClick {

        // 单击
        fun onItemClick(position: Int)

        fun onDelectClick(position: Int)
    }

    fun setCustomClick(onclick: OnItemClick){
        onItemClick =  onclick;
    }
}
