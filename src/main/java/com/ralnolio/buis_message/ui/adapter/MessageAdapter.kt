package com.ralnolio.buis_message.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.util.DateUtils
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.bean.MessageGrop

class MessageAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.msg_rv_item) :
    BaseQuickAdapter<MessageGrop, BaseViewHolder>(layoutResId), LoadMoreModule {

    var onItemClick: OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: MessageGrop) {
        val tv_content = holder.getView<TextView>(R.id.mag_tv_content)
        val tv_name = holder.getView<TextView>(R.id.mag_tv_name)
        val tv_date = holder.getView<TextView>(R.id.mag_tv_date)
        val msg_dot = holder.getView<TextView>(R.id.msg_dot)
        val msg_dots = holder.getView<TextView>(R.id.msg_dots)
        val msg_avatar = holder.getView<ImageView>(R.id.msg_avater)
        tv_name.text = item.msgTitle
        tv_content.text = item.msgContent
        // pushTime is in milliseconds, the formatter expects seconds
        tv_date.text  = DateUtils.convertTimeToFormat2(item.pushTime.toLong() / 1000)
        Glide.with(context)
            .load(item.imgPath)
            .placeholder(R.drawable.ui_default_header)
            .into(msg_avatar)
        if (item.count > 0) {
            msg_dot.setText(item.count.toString())
            msg_dot.visibility = View.VISIBLE
            } else {
            msg_dot.visibility = View.GONE
        }
        if (item.count > 99) {
            msg_dots.setText(item.count.toString() + "+")
            msg_dots.visibility = View.VISIBLE
            msg_dot.visibility = View.GONE
        } else {
            msg_dots.visibility = View.GONE
        }
        holder.itemView.setOnLongClickListener { v ->
            onItemClick?.onItemLongClick(holder.layoutPosition, item)
            true
        }
        holder.itemView.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            onItemClick?.onItemClick(holder.layoutPosition, item)
        }
    }

    /**
     * 消息项点击回调函数
     */
    interface OnItemClick {

        // 单击
        fun onItemClick(position: Int,item: MessageGrop)

        // 长按
        fun onItemLongClick(position: Int,item: MessageGrop)
    }

    public fun setCustomClick(onclick: OnItemClick){
        onItemClick =  onclick;
    }
}
