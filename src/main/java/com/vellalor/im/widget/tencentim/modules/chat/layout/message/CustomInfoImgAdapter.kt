/*
 * Shows each CustomInfoImgBean as one image row, loading its imageUrl into a RoundImageView.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.im.widget.tencentim.bean.CustomInfoImgBean
import com.vellalor.im.widget.tencentim.widget.RoundImageView
import com.ralnolio.buis_im.R

class CustomInfoImgAdapter(data: MutableList<CustomInfoImgBean>) : BaseQuickAdapter<CustomInfoImgBean, BaseViewHolder>(R.layout.im_custon_info_img_item, data) {

    override fun convert(holder: BaseViewHolder, item: CustomInfoImgBean) {
        val image: RoundImageView = holder.getView(R.id.image)
        // Glide is tied to the adapter's context, and im_placeholder is shown both while the image
        // loads and when the load fails.
        Glide.with(context).load(item.imageUrl)
                .placeholder(R.mipmap.im_placeholder).error(R.mipmap.im_placeholder)
                .into(image)
    }
}
