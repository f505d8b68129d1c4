/*
 * Binds each goods entry to a list row that shows its one-based number, name and specification.
 */
package com.ralnolio.buis_inquery.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnolio.buis_im.R
import com.ralnolio.buis_inquery.bean.Extension

class ChatGoodAdapter(dataList: List<Extension.Goods>) : BaseQuickAdapter<Extension.Goods, BaseViewHolder>(R.layout.im_item_tencentim_good, dataList) {

    override fun convert(holder: BaseViewHolder, item: Extension.Goods) {
        // At position 0, with name A and specification B, the row reads "1.A B".
        holder.setText(R.id.good_name, String.format("%s.%s %s", holder.position + 1, item.name, item.specification))
    }

}
