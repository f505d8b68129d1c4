/*
 * Shows a paged list of grouped messages for the business id in the router's JSON params. initView
 * injects and parses params, wires the adapter's load-more module to loadMoreData and requests
 * page 1. Each response replaces or appends records, sets the footer state and stores the server's
 * current page in page.
 */
package com.ralnolio.buis_message.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.util.CollectionUtils
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.RouterUrl
import com.ralnolio.buis_message.ui.adapter.MessageSubAdapter
import com.ralnolio.buis_message.viewmodel.MessageViewModel

import kotlinx.android.synthetic.main.msg_setting_activity.*

import org.json.JSONObject

@Route(path = RouterUrl.MSG_SHOW_URL)
class MessageSubActivity : MvvmActivity<MessageViewModel>() {

    @JvmField
    var params: String? = null

    var mAdapter: MessageSubAdapter? = null

    var buisId: String? = null

    var page = 1

    override fun initViewModel(): MessageViewModel {
        return MessageViewModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.msg_setting_activity
    }

    override fun initView() {
        // This must run before params is read below, or params stays null and the screen closes.
        ARouter.getInstance().inject(this)
        setTitle("医疗服务")
        if (params?.isEmpty() != false) {
            finish()
            return
        }

        JSONObject(params!!).let {
            buisId = it.optString("busId")
        }

        mAdapter = MessageSubAdapter()
        recycleview.layoutManager = LinearLayoutManager(context)
        recycleview.adapter = mAdapter
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // page holds the last page number the server reported, so after page 1 this asks for
            // page 2.
            loadMoreData(page + 1)
        }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        loadMoreData(1)
    }

    private fun loadMoreData(current: Int) {
        mViewModel?.getGropMessageList(current, buisId)?.observe(this, Observer { wrapper ->
            if (wrapper == null) {
                return@Observer
            }
            if (wrapper.status == 0) {
                mAdapter?.loadMoreModule?.isEnableLoadMore = true
                if (current == 1) {
                    //刷新列表

                    mAdapter?.setList(wrapper.data.records)

                    // A first page of, say, 7 records ends paging and returns before page is
                    // updated below, while a full first page of 10 leaves load more open.
                    if (!CollectionUtils.isEmpty(wrapper.data.records) && wrapper.data.records.size < 10) {
                        //改成结束状态
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                        return@Observer
                    }
                } else {

                    if (!CollectionUtils.isEmpty(wrapper.data.records)) {
                        //列表有数据, 刷新完成
                        mAdapter?.addData(wrapper.data.records!!)
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        //列表没有数据  无更多数据
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                    }
                }
            } else {
                mAdapter?.loadMoreModule?.loadMoreComplete()
                mAdapter?.loadMoreModule?.loadMoreFail()
            }

            wrapper.data?.let {
                // This throws if the response carries data without a current page number.
                page = it.current!!
            }

        })
    }

    override fun isStatusBarTopPadding(): Boolean {
        return true
    }
}
