/*
 * Binds content feed rows and handles taps on them, and LoadMoreModule adds the library's
 * load-more support. On binding, contentType picks the count suffix and the video badge: 1 is an
 * article counted in reads, and any other value is a video counted in plays. A tap reports the
 * view click, opens the matching H5 page through the router, raises the shown count by one and
 * sends a clickContent tracking event.
 */
package com.vellalor.ihome.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.ihome.R
import com.vellalor.ihome.model.ContentDto
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.tc.yjk.StatisticHelper

class HomeConAdapter : BaseQuickAdapter<ContentDto.RecordsDTO, BaseViewHolder>(R.layout.home_content_item_view), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ContentDto.RecordsDTO) {
        val tvCount: TextView = holder.getView(R.id.tvNumber)
        val sivContent: ImageView = holder.getView(R.id.sivContent)
        val rlVideo: RelativeLayout = holder.getView(R.id.rlVideo)
        Glide.with(context).load(item.coverImg)
            .into(sivContent)

        holder.setText(R.id.tvContentTitle, item.title)
        holder.setText(R.id.tvAuthor, item.author)
        // Each branch sets rlVideo's visibility because recycled rows would otherwise keep the
        // badge state of an earlier item.
        if (item.contentType == 1){
            tvCount.text="${item.count}阅读"
            rlVideo.visibility=View.GONE
        }else{
            tvCount.text="${item.count}播放"
            rlVideo.visibility=View.VISIBLE
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatisticHelper.viewOnClick(v)
                if (item.contentType == 1){
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview", UrlUtils.getHealthH5ReferUrl() +"#/content?contentId=${item.contentId}&contentType=1&type=1")
                }else if (item.contentType == 2){
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview", UrlUtils.getHealthH5ReferUrl() +"#/video?contentId=${item.contentId}&contentType=2&type=1")
                }
                // Locally bump the displayed count by one
                var num = tvCount.text.filter { it.isDigit() }.toString().toInt()

                // The number is parsed back from the visible text, so "128阅读" keeps the digits 128
                // and becomes 129. item.count is not changed, so rebinding the row shows the
                // original value again.
                num++
                tvCount.text = if (item.contentType == 1) "${num}阅读" else "${num}播放"
                val map = HashMap<String, Any?>()
                map["content_id"] = item.contentId
                map["content_type"] = item.contentType
                map["content_title"] = item.title

                TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickContent", "CLICK",map)
            }
        }
        )
    }
}
