/*
 * Binds each value module to a card that is half the screen wide and shows the module's image. A
 * tap first records the click with StatisticHelper, then goes through the login service with a
 * HomeValueLoginCallback.
 */
package com.vellalor.ihome.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.ralnolio.interface_login.LoginRouter
import com.tc.yjk.StatisticHelper
import com.vellalor.ihome.GlideManager
import com.vellalor.ihome.R
import com.vellalor.ihome.ScreenUtils
import com.vellalor.ihome.model.HomeDto

/**
 * The value modules' row: each module's picture, half the screen wide; a tap opens the mall
 * page after sign-in (HomeValueLoginCallback).
 */
class HomeValueRvItemAdapter(layoutResId: Int) : BaseQuickAdapter<HomeDto.ModuleListDTO, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: HomeDto.ModuleListDTO) {
        val ivCardInquiryItem = holder.getView<ShapeableImageView>(R.id.ivCardInquiryItem)
        // Set on every bind, because recycled views come back with whatever width they already
        // had.
        ivCardInquiryItem.layoutParams.width = ScreenUtils.getGridWidthSplit2()
        GlideManager.applyImage(context, R.drawable.ui_default, item.moduleImgUrl, ivCardInquiryItem)
        holder.itemView.setOnClickListener { v: View ->
            StatisticHelper.viewOnClick(v)
            // Only the callback is passed, not the bound item, so what happens after sign-in does
            // not depend on which module was tapped.
            LoginRouter.getLoginService().doLoginFun(context, HomeValueLoginCallback())
        }
    }
}
