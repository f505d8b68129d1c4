/*
 * Binds product search results into list rows that support load-more paging. It loads the picture
 * and fills in the name, shop and price fields. It then works out an out-of-stock card, a single
 * tip label for a closed shop or an out-of-range one, and a distance in km. Only rows whose shop
 * status is not 0 get a click that opens the product page in the web view. That page link carries
 * the login state when the user is logged in.
 */
package com.ralnolio.buis_search.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.vellalor.ui.roundview.RoundTextView
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.bean.SearchShopDto
import com.ralnolio.interface_login.LoginRouter

class SearchShopAdapter : BaseQuickAdapter<SearchShopDto.Shop, BaseViewHolder>(R.layout.search_content_news), LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: SearchShopDto.Shop) {
        val iv = holder.getView<ImageView>(R.id.img_pic)
        val priceSubTxt = holder.getView<TextView>(R.id.tv_y_sub)
        val stockLayout = holder.getView<CardView>(R.id.cvStock)
        val tvTip = holder.getView<RoundTextView>(R.id.tvTip)
        val tvDistance = holder.getView<TextView>(R.id.tvDistance)

        // Full http(s) URLs are used as they are. Anything else, including null, gets the CDN
        // prefix added.
        val url = if (item.getPic() != null && item.getPic()!!.startsWith("http")) {
            item.getPic()
        } else {
            "https://cdn.example/" + item.getPic()
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ui_default)
                .into(iv)


        tvTip.visibility= View.GONE
        holder.setText(R.id.tvDescription, item.getProdName())
        holder.setText(R.id.tv_area, item.getShopName())
        holder.setText(R.id.tv_y, item.getPrice())
        holder.setText(R.id.tv_y_sub, item.getOriPrice())

        // The struck-through original price shows only when it differs from the current price. For
        // example, both "9.9" hides it.
        priceSubTxt.visibility = if (item.getPrice() == item.getOriPrice()) View.GONE else View.VISIBLE

        // 缺货
        stockLayout.visibility = if (item.getStockStatus() == 0) View.VISIBLE else View.GONE

        // 门店休息
        tvTip.visibility = if (item.getShopStatus() == 0) View.VISIBLE else View.GONE

        // The closed-shop text is set first. For an open shop it is replaced just below, so one
        // label serves both tips.
        tvTip.text = "门店休息中"

        // 超出配送范围
        if (item.getShopStatus() != 0) {
            // With the shop open, the tip appears only beyond 3000, e.g. 3500 shows "out of
            // delivery range" and 2000 hides it.
            tvTip.visibility = if (item.getGeoDistance() > 3000) View.VISIBLE else View.GONE
            tvTip.text = "超出配送范围"
        }

        tvDistance.visibility = if (item.getGeoDistance() > 0) View.VISIBLE else View.GONE
        // Distance is divided by 1000 to show kilometres; the label is hidden when the distance is
        // 0 or less.
        tvDistance.text = Math.round((item.getGeoDistance() / 1000).toDouble()).toString() + "km"

        // 添加删除线
        val oPriceTxt = holder.getView<TextView>(R.id.tv_y_sub)
        oPriceTxt.paint.flags = Paint.HINTING_ON or Paint.STRIKE_THRU_TEXT_FLAG

        // 门店休息,点击无效
        if (item.getShopStatus() != 0) {
            // The login state is read at tap time, not at bind time, so it reflects logging in
            // after the row was drawn.
            holder.itemView.setOnClickListener {
                val login = LoginRouter.getLoginService().isLogin()
                if (login) {
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview", UrlUtils.getMallH5ReferUrl() + "#/medicineDetail" + "?from=search&isLogin=" + login + "&prodId=" + item.getProdId())
                } else {
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview", UrlUtils.getMallH5ReferUrl() + "#/medicineDetail" + "?from=search&prodId=" + item.getProdId())
                }
            }

        } else {
            // Clearing the listener matters because rows are recycled. Without it, a closed-shop
            // row could keep a click handler left over from an earlier item.
            holder.itemView.setOnClickListener(null)
        }
    }

}
