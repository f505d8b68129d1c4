/*
 * Feeds SearchHotDto entries to a Youth banner. Each page is inflated from home_search_item_view
 * by BannerUtils.getView, and its holder looks up the bannerBg image once when it is created.
 */
package com.vellalor.ihome.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.ihome.R
import com.vellalor.ihome.model.SearchHotDto
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class SearchBannerAdapter (private var context: Context, data: MutableList<SearchHotDto>): BannerAdapter<SearchHotDto, SearchBannerAdapter.YouthBannerImageViewHolder>(data) {

    override fun onBindView(
        holder: YouthBannerImageViewHolder?,
        data: SearchHotDto?,
        position: Int,
        size: Int
    ) {
        // The !! throws a NullPointerException when the holder is null.
        holder!!.ivBannerBg

    }

    /**
     * 创建轮播项的ViewHolder
     */
    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): YouthBannerImageViewHolder {
        return YouthBannerImageViewHolder(
            BannerUtils.getView(
                parent!!,
                R.layout.home_search_item_view
            )
        )
    }

    inner class YouthBannerImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The image is looked up once per holder, so binding can reuse it without calling
         * findViewById again.
         */
        var ivBannerBg: ImageView = view.findViewById(R.id.bannerBg)

    }
}
