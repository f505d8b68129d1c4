/*
 * Binds a section as one row of module cells drawn by LinearAdapter. convert passes the row's
 * inner RecyclerView to initRecycleView, which sizes a grid to the module count and attaches the
 * adapter.
 */
package com.vellalor.profile.adpater

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.profile.R
import com.vellalor.profile.model.ProfileData

class LinearItemProvider(private val mContext: Context) :
    BaseItemProvider<ProfileData>() {

    /**
     * Rows reach this provider only when PersonAdapter.getItemType returns EASY_TYPE for them.
     */
    override val itemViewType: Int get() {
        return PersonAdapter.EASY_TYPE
    }

    override val layoutId: Int get() {
        return R.layout.profile_item_linear
    }

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: ProfileData) {
        val recycleView = baseViewHolder.getView<RecyclerView>(R.id.recycleView)
        initRecycleView(recycleView, dataBean)
    }

    private fun initRecycleView(mRecycleView: RecyclerView, dataBean: ProfileData) {
        // One column per module so all entries share a single row
        val layoutManager = dataBean.getModuleList()?.size?.let {
            GridLayoutManager(
                mContext,
                it, LinearLayoutManager.VERTICAL, false)
        }

        val adapter = dataBean.getModuleList()?.let {
            LinearAdapter(it, mContext) }
        mRecycleView.setLayoutManager(layoutManager)
        mRecycleView.setAdapter(adapter)
    }

}
