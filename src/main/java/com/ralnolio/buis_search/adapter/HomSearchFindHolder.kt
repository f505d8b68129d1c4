/*
 * Shows one hot search word as a tappable label in a list row. Tapping it reports a click to the
 * adapter's action listener, tagged with HomeSearchFindAdapter.WHAT_CLICK_KEY.
 */
package com.ralnolio.buis_search.adapter

import android.content.Context
import android.view.ViewGroup
import com.vellalor.ui.roundview.RoundTextView
import com.vellalor.ui.rv.BaseRVHolder
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.bean.SearchRecommendDto

class HomSearchFindHolder(private val context: Context, viewGroup: ViewGroup) : BaseRVHolder<SearchRecommendDto.Hot>(context,viewGroup, R.layout.search_find_label) {
    private var labeled: RoundTextView? = null

    init {
        labeled = itemView.findViewById(R.id.labeled)
        // The listener is set once in init, so each tap reports whatever data the holder has bound
        // at that moment, not the item it was first created for.
        labeled?.setOnClickListener { mIRVActionListener?.onAction(HomeSearchFindAdapter.WHAT_CLICK_KEY, data) }
    }

    override fun initData(data: SearchRecommendDto.Hot?) {
        labeled?.text = data?.hotWordName

    }

}
