/*
 * Fills the im_item_tencentim_good row with each ChatGoodBean, showing a numbered name and
 * specification line in good_name.
 */
package com.vellalor.im.widget.tencentim.modules.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.im.widget.tencentim.bean.ChatGoodBean
import com.ralnolio.buis_im.R

class ChatGoodAdapter(dataList: MutableList<ChatGoodBean>) : BaseQuickAdapter<ChatGoodBean, BaseViewHolder>(R.layout.im_item_tencentim_good, dataList) {

    override fun convert(holder: BaseViewHolder, item: ChatGoodBean) {
        // The adapter position is zero-based, so adding 1 numbers rows from 1; for example, name
        // "Tea" with specification "250g" in the first row shows "1.Tea 250g".
        holder.setText(R.id.good_name, java.lang.String.format("%s.%s %s", holder.position + 1, item.name, item.specification))
    }

}
