/*
 * Binds doctor search results into list rows that support load-more paging. It fills in the photo
 * and text fields, trims the last character off the price string, and sets a coloured status badge
 * from onlineState. Two flags decide whether the quick tag, the text tag and the price block are
 * shown. Tapping a row opens the doctor's page in the web view, with a from=search marker and the
 * doctor id.
 */
package com.ralnolio.buis_search.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.vellalor.ui.roundview.RoundTextView
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.bean.SearchDoctorDto

class SearchDoctorAdapter : BaseQuickAdapter<SearchDoctorDto.Doctor, BaseViewHolder>(R.layout.search_doctor_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SearchDoctorDto.Doctor) {
        val iv = holder.getView<ImageView>(R.id.img_pic)
        val tv_status = holder.getView<RoundTextView>(R.id.tv_status)
        val img_quick = holder.getView<TextView>(R.id.tv_quick)
        val tv_txt = holder.getView<TextView>(R.id.tv_txt)
        val priceTxt = holder.getView<TextView>(R.id.tv_y)
        val priceLayout = holder.getView<LinearLayout>(R.id.llInquiry)
        // With no image URL, loading is skipped, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(item.frontImg)) {
            Glide.with(context)
                    .load(item.frontImg)
                    .placeholder(R.drawable.ui_default)
                    .into(iv)
        }

        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_level, item.title)
        holder.setText(R.id.tv_desription, item.hospitalName)
        holder.setText(R.id.tv_department, item.deptName)
        holder.setText(R.id.tv_skill, "擅长：" + if (TextUtils.isEmpty(item.professional)) "" else item.professional)
        // Only strings of two or more characters are trimmed, e.g. "12.5x" becomes "12.5". An
        // empty or one-character value leaves priceTxt unchanged.
        if (!TextUtils.isEmpty(item.minPriceStr) && item.minPriceStr!!.length > 1) {
            priceTxt.text = item.minPriceStr?.substring(0, item.minPriceStr!!.length - 1)
        }

        // Only states 0, 1 and 2 set the badge text and colours. Any other value matches no branch
        // and leaves the badge as it was.
        when (item.onlineState) {
            0 -> {
                tv_status.visibility = View.VISIBLE
                tv_status.text = "休息中"
                tv_status.setTextColor(Color.parseColor("#999999"))
                tv_status.delegate.setBackgroundColor(Color.parseColor("#F5F5F5"))
            }
            1 -> {
                tv_status.visibility = View.VISIBLE
                tv_status.text = "可预约"
                tv_status.setTextColor(Color.parseColor("#FE6602"))
                tv_status.delegate.setBackgroundColor(Color.parseColor("#FFF4EF"))
            }
            2 -> {
                tv_status.visibility = View.VISIBLE
                tv_status.text = "可即时问诊"
                tv_status.setTextColor(Color.parseColor("#3D86FF"))
                tv_status.delegate.setBackgroundColor(Color.parseColor("#EFF5FF"))
            }
        }

        tv_status.setBackgroundColor(Color.parseColor("#000000"))

        // Each flag hides its tag when it is 0. The price block is hidden only when both are 0.
        // For example, fastFlag=1 and imgBookFlag=0 shows the quick tag, hides the text tag and
        // keeps the price block visible.
        img_quick.visibility = if (item.fastFlag == 0) View.GONE else View.VISIBLE
        tv_txt.visibility = if (item.imgBookFlag == 0) View.GONE else View.VISIBLE
        priceLayout.visibility = if (item.fastFlag == 0 && item.imgBookFlag == 0) View.GONE else View.VISIBLE


        // The listener is replaced on every bind, so a recycled row always opens the doctor it
        // currently shows.
        holder.itemView.setOnClickListener {
            RouterSdk.getInstance().navigationWeb("dsl:///web/webview", UrlUtils.getHospitalH5ReferUrl() + "#/doctor-index?" + "from=search" + "&id=" + item.id)
        }
    }
}
