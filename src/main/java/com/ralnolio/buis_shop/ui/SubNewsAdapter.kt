/*
 * Binds second-level product group records into list rows with load-more support. Each row loads
 * its picture with Glide, shows the name and price, and shows the original price struck through.
 * Row taps are logged through StatisticHelper and then passed to the listener set by
 * setCustomClick.
 */
package com.ralnolio.buis_shop.ui

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_shop.R
import com.ralnolio.buis_shop.bean.ShopCateGroySubBean

/**
 * @Description : 商品分组第二级分
 */
class SubNewsAdapter : BaseQuickAdapter<ShopCateGroySubBean.RecordsBean, BaseViewHolder>(R.layout.shop_content_news), LoadMoreModule {

    var onItemClick :OnItemClick? = null
    override fun convert(holder: BaseViewHolder, item: ShopCateGroySubBean.RecordsBean) {
        val imgPic = holder.getView<ImageView>(R.id.img_pic)
        Glide.with(context).load(item.pic).into(imgPic)
        holder.setText(R.id.tv_desription,item.prodName)
        holder.setText(R.id.tv_y,item.price)
        holder.setText(R.id.tv_y_sub,item.oriPrice)
        // Hides the original price when it equals the current price, so no strike-through
        // duplicate appears.
        holder.setGone(R.id.tv_y_sub,item.price.equals(item.oriPrice))
        val textView = holder.getView<TextView>(R.id.tv_y_sub)
        val paint = textView.paint
        // Assigning flags replaces the paint's earlier flags with only these two.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Set again on every bind, so a recycled row reports its current item rather than a stale
        // one.
        holder.itemView.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            // With no listener set, a tap is only logged.
            onItemClick?.onItemClick(item)
        }
    }

    fun setCustomClick(onclick :OnItemClick){
        this.onItemClick = onclick
    }

    interface OnItemClick{
        fun onItemClick(item: ShopCateGroySubBean.RecordsBean)
    }
}
