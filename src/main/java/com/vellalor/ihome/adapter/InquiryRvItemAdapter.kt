/*
 * Binds inquiry module cards into a layout chosen by the caller. Each card image is sized to a
 * grid width and filled from moduleImgUrl, and a tap is only reported to click statistics.
 */
package com.vellalor.ihome.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.ihome.GlideManager
import com.vellalor.ihome.R
import com.vellalor.ihome.ScreenUtils
import com.vellalor.ihome.model.HomeDto
import com.google.android.material.imageview.ShapeableImageView
import com.tc.yjk.StatisticHelper
import com.tencent.mm.opensdk.openapi.IWXAPI

class InquiryRvItemAdapter(layoutResId: Int,) : BaseQuickAdapter<HomeDto.ModuleListDTO?, BaseViewHolder>(layoutResId) {
    private var api: IWXAPI? = null
    override fun convert(holder: BaseViewHolder, item: HomeDto.ModuleListDTO?) {
       val ivCardInquiryItem = holder.itemView.findViewById<ShapeableImageView>(R.id.ivCardInquiryItem)
       // Only the width is changed here, so the height stays as the layout declares it.
       val layoutParams = ivCardInquiryItem.layoutParams
        layoutParams.width =ScreenUtils.getGridWidthSplit2()
        // Both the item and its URL are nullable, and no image load starts when either one is
        // null.
        item?.moduleImgUrl?.let { GlideManager.applyImage(context, R.drawable.ui_default, it,ivCardInquiryItem) }


        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatisticHelper.viewOnClick(v)
            }
        }
        )
    }
}
