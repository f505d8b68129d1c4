/*
 * Binds each end-consultation item to a row of the inquery_item_end_consultation layout.
 * BaseQuickAdapter calls convert for each row it shows, passing the item at that position and a
 * recycled holder.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.core.base.function.glide.GlideEngine
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.EndConsultationResponse

class EndConsultationAdapter(mList: MutableList<EndConsultationResponse.ItemBean>) :
    BaseQuickAdapter<EndConsultationResponse.ItemBean, BaseViewHolder>(R.layout.inquery_item_end_consultation, mList) {
    override fun convert(holder: BaseViewHolder, item: EndConsultationResponse.ItemBean) {
        val imgUrl = item.imgUrl
        // Rows are reused, so the icon is cleared when imgUrl is null. Otherwise a reused
        // ImageView would keep the previous item's picture.
        if (imgUrl != null) {
            GlideEngine.createGlideEngine().loadImage(context, imgUrl, holder.getView<ImageView>(R.id.iv_type))
        } else {
            holder.getView<ImageView>(R.id.iv_type).setImageDrawable(null)
        }
        holder.setText(R.id.tv_type, item.serviceName)
        // The price gets a yen-sign prefix, so a servicePrice of 30 shows as "¥30".
        holder.setText(R.id.tv_price, "¥" + item.servicePrice)
    }
}
