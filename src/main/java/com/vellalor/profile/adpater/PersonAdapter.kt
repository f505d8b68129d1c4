/*
 * Multi-type adapter for the profile list that registers one provider per row type and picks a
 * provider by the number getItemType returns. Both providers share the context, and the grid
 * provider also gets the showMore flag.
 */
package com.vellalor.profile.adpater

import android.content.Context
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.vellalor.profile.model.ProfileData

class PersonAdapter: BaseProviderMultiAdapter<ProfileData> {
    private val mContext: Context
    private var showMore: Boolean

    constructor(mContext: Context, showMore: Boolean) : super() {
        this.mContext = mContext
        this.showMore = showMore
        addItemProvider(LinearItemProvider(mContext))
        addItemProvider(GridItemProvider(mContext, this.showMore))
    }

    /**
     * Returns GRID_TYPE for every position.
     */
    override fun getItemType(list: List<ProfileData>, position: Int): Int {
        return GRID_TYPE
    }

    companion object {
        /**
         * These values must stay distinct, because each provider's itemViewType is matched against
         * them.
         */
        const val EASY_TYPE = 1
        const val GRID_TYPE = 2
    }
}
