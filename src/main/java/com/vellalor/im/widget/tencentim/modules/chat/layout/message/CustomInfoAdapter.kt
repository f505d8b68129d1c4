/*
 * Binds each CustomInfoBean to a row of im_custom_info_item, filling the title, question and
 * answer views; the base adapter calls convert for each position it shows.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.im.widget.tencentim.bean.CustomInfoBean
import com.ralnolio.buis_im.R

class CustomInfoAdapter(data: MutableList<CustomInfoBean>) : BaseQuickAdapter<CustomInfoBean, BaseViewHolder>(R.layout.im_custom_info_item, data) {

    override fun convert(holder: BaseViewHolder, item: CustomInfoBean) {
        val tv: TextView = holder.getView(R.id.tv_title)
        // A null or empty title sets the title view to GONE so it takes no space, and a non-empty
        // title sets it back to VISIBLE for recycled rows.
        if (item.title != null && !TextUtils.isEmpty(item.title)) tv.visibility = View.VISIBLE else tv.visibility = View.GONE
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_question, item.question)
        holder.setText(R.id.tv_answer, item.answer)
    }
}
