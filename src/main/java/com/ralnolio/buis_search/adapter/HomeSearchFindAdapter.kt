/*
 * Supplies the hot-word list's rows, creating one HomSearchFindHolder per row.
 */
package com.ralnolio.buis_search.adapter

import android.content.Context
import android.view.ViewGroup
import com.vellalor.ui.rv.BaseRVAdapter
import com.vellalor.ui.rv.BaseRVHolder
import com.ralnolio.buis_search.bean.SearchRecommendDto

class HomeSearchFindAdapter(context: Context) : BaseRVAdapter<SearchRecommendDto.Hot>(context) {

    companion object {
        /**
         * Action code that HomSearchFindHolder sends when a label is tapped; listeners compare
         * against it.
         */
        const val WHAT_CLICK_KEY = 1
    }
    override fun myOnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder<*> {
        return HomSearchFindHolder(parent.context, parent)
    }
}
