/*
 * Binds one day of the sign-in strip. Each row shows the day's score as "+N" and a date from
 * DateUtils.handleDate, then sets its background, text color and gift icon. Today's row is
 * highlighted unless its score is 1. Past rows are grayed, and a past row flagged last whose score
 * is not 1 shows the gift icon in place of the score.
 */
package com.vellalor.ihome.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.ihome.R
import com.vellalor.ihome.model.SignInfoDto.SignDay
import com.vellalor.util.DateUtils
import java.text.DecimalFormat

class HomeSignRvItemAdapter : BaseQuickAdapter<SignDay, BaseViewHolder>(R.layout.home_sign_item_view_item) {

    override fun convert(holder: BaseViewHolder, item: SignDay) {
        val rlSighItem: RelativeLayout = holder.getView(R.id.rlSighItem)
        val tvSignCore: TextView = holder.getView(R.id.tvSignCore)
        val ivGift: ImageView = holder.getView(R.id.ivGift)
        // DecimalFormat("#") prints whole numbers only, so a score of 5 reads "+5".
        tvSignCore.text = "+${DecimalFormat("#").format(item.score)}"
        holder.setText(R.id.tvDate, DateUtils.handleDate(item.signDate))

        // Both views are reset first because holders are recycled, and a row that once showed the
        // gift would otherwise keep the score hidden for a later day.
        ivGift.visibility = View.GONE
        tvSignCore.visibility = View.VISIBLE


        if (item.today) {//今日
            // For example, today's row with score 5 gets the fab001 background and white text,
            // while score 1 gets the plain item background with fab001-colored text.
            if (item.score != 1) {
                rlSighItem.setBackgroundResource(R.drawable.home_sign_item_fab001_bg)
                tvSignCore.setTextColor(ContextCompat.getColor(context, R.color.ui_color_white))
            } else {
                rlSighItem.setBackgroundResource(R.drawable.home_sign_item_bg)
                tvSignCore.setTextColor(ContextCompat.getColor(context, R.color.ui_color_fab001))
            }
        } else {//往日
            if (item.score == 1){
                ivGift.visibility = View.GONE
                tvSignCore.visibility = View.VISIBLE
                rlSighItem.setBackgroundResource(R.drawable.home_sign_item_bg_gray)
                tvSignCore.setTextColor(ContextCompat.getColor(context, R.color.ui_color_9a9fa8))
            }else{
                if (item.last) {
                    ivGift.visibility = View.VISIBLE
                    tvSignCore.visibility = View.GONE
                    rlSighItem.setBackgroundResource(R.drawable.home_sign_item_bg_gray)
                } else {
                    rlSighItem.setBackgroundResource(R.drawable.home_sign_item_bg_gray)
                    tvSignCore.setTextColor(ContextCompat.getColor(context, R.color.ui_color_9a9fa8))
                }
            }
        }
    }

}
