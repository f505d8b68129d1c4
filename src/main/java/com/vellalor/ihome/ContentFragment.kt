/*
 * Shows one channel's paged content list in a RecyclerView, with paging driven by the adapter's
 * load-more module. The channel id travels in the fragment arguments set by onNewInstance.
 * initView wires the adapter and load-more listener, then requests page 1. Each response, observed
 * from the view model, replaces, appends to or ends the list, then updates page, which the
 * load-more listener reads to ask for the following page.
 */
package com.vellalor.ihome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellalor.core.base.ui.CustomLoadMoreView
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.ihome.adapter.HomeConAdapter
import com.vellalor.ihome.viewmodel.HomeViewModel
import com.vellalor.ihome.widget.SpaceItemDecoration
import com.vellalor.util.CollectionUtils
import kotlinx.android.synthetic.main.home_content_fragment.*

class ContentFragment : MvvmFragment<HomeViewModel>() {

    // Starts at 1 and is overwritten after each response; the load-more listener requests page +
    // 1.
    private var page: Int? = 1
    private var mAdapter: HomeConAdapter? = null

    companion object {
        const val CHANNEL = "CHANNEL"
        /**
         * Stores channelId under CHANNEL; requestData reads it back from the arguments.
         */
        fun onNewInstance(channelId: Int): ContentFragment {
            val bundle = Bundle()
            bundle.putInt(CHANNEL, channelId)
            val fragment  = ContentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initViewModel(): HomeViewModel = HomeViewModel()

    override fun getLayoutID(): Int {
        return R.layout.home_content_fragment
    }

    override fun initView(view: View) {
        mAdapter = HomeConAdapter()
        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.addItemDecoration(SpaceItemDecoration().setBottom(15))
        rvContent.adapter = mAdapter
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // For example, if the last response reported page 3, this requests page 4.
            val nextPage = page?.plus(1)
            nextPage?.let {
                requestData(it)
            }
        }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        // With false, load-more does not fire when the first page is too short to fill the list.
        mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        requestData(1)

    }

    private fun requestData(current: Int) {
        // Without arguments no request is made; a missing key makes getInt return 0.
        arguments?.let {
            val channel = it.getInt(CHANNEL)
            // Each call observes the LiveData returned for this page, bound to this fragment's
            // lifecycle.
            mViewModel.getChannelContent(channel, current).observe(this, Observer {
                it?.let {
                    // 状态为 0 表示请求成功，其余状态均按失败处理
                    if (it.status == 0) {
                        mAdapter?.loadMoreModule?.isEnableLoadMore = true
                        if (current == 1) {
                            // 第一页直接替换列表数据
                            mAdapter?.setList(it.data?.records)
                        } else {
                            // 不是第一页有数据就追加并完成加载，否则显示结束
                            if (!CollectionUtils.isEmpty(it.data?.records)) {
                                it.data?.records?.let { it1 ->
                                    mAdapter?.addData(it1)
                                }
                                mAdapter?.loadMoreModule?.loadMoreComplete()
                            } else {
                                mAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                        }
                        // 不足 10 条时显示结束视图
                        if (!CollectionUtils.isEmpty(it.data?.records) && it.data?.records?.size!! < 10) {
                            // A page of 7 records ends loading here even after loadMoreComplete
                            // ran above, so no further page is requested.
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    } else {
                        // Completes the pending load, then puts the footer into its failure state.
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                        mAdapter?.loadMoreModule?.loadMoreFail()
                    }
                    // The next page always follows the server's current field, not the requested
                    // number; if data is missing, the previous page is kept so later load-more
                    // triggers request the next page again.
                    page = it.data?.current ?: page

                }

            })
        }

    }

    override fun hasToolBar(): Boolean = false

    override fun hasStatsBarPading(): Boolean = false

}
