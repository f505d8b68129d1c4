/*
 * Binds award coupon rows that show the reduction amount and a minimum-spend tip built from
 * cashCondition.
 */
package com.vellalor.ihome.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.ihome.R
import com.vellalor.ihome.model.AwardNumDto
import java.text.DecimalFormat

class HomeAwardsAdapter:BaseQuickAdapter<AwardNumDto.AwardDTO,BaseViewHolder>(R.layout.home_awards_item_view) {
    override fun convert(holder: BaseViewHolder, item: AwardNumDto.AwardDTO) {
        // DecimalFormat("#") drops fraction digits using HALF_EVEN rounding, so 12.5 shows as 12
        // and 13.5 shows as 14.
        holder.setText(R.id.tvBalance, DecimalFormat("#").format(item.reduceAmount))
        holder.setText(R.id.tvTip,"满${DecimalFormat("#").format(item.cashCondition)}元可用")
    }
}
