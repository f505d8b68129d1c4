/*
 * Shows a paged, pull-to-refresh list of messages by passing page requests to MessageViewModel and
 * feeding the results into MessageAdapter's load-more module. initView sets up the controller,
 * adapter and listeners, then asks for page 1. Each load observes its own result: a status of 0
 * replaces or appends rows, and any other status shows the empty state. The page number the server
 * reports is kept in page, so the next load-more asks for page + 1. A long press opens a delete
 * dialog, and a tap is passed to the controller and reported to the view model.
 */
package com.ralnolio.buis_message.ui

import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.util.CollectionUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.bean.MessageCommonBean
import com.ralnolio.buis_message.bean.MessageGrop
import com.ralnolio.buis_message.bean.MessageListWrapBean
import com.ralnolio.buis_message.ui.adapter.MessageAdapter
import com.ralnolio.buis_message.viewmodel.MessageViewModel
import kotlinx.android.synthetic.main.msg_fragment_mine.*

private const val TAG = "com/ralnolio/buis_message/ui/MessageFragment"

/** Prints the execution time of [method] when it took longer than 500 ms. */
private fun printTimeAndTag(ts: Long, tag: String, method: String) {
    val elapsed = System.currentTimeMillis() - ts
    // The check is strictly greater, so a call started 800 ms ago prints "(800ms)" and one that
    // took exactly 500 ms prints nothing.
    if (elapsed > 500L) {
        println("$tag/$method --> execution time : (${elapsed}ms)")
    }
}

class MessageFragment : MvvmFragment<MessageViewModel>(), View.OnClickListener,
    MessageAdapter.OnItemClick {

    var mAdapter: MessageAdapter? = null
    /**
     * Null until initView assigns it, so the safe calls before then skip the controller.
     */
    var controll: MessageManagerControllers? = null
    /**
     * Last page number reported by the server; it starts at 1 and load-more requests page + 1.
     */
    var page: Int = 1
    override fun initViewModel(): MessageViewModel {
        val ts = System.currentTimeMillis()
        // apply hands back the new view model after logging the elapsed time.
        return MessageViewModel().apply {
            printTimeAndTag(ts, TAG, "initViewModel")
        }
    }

    override fun getLayoutID(): Int {
        val ts = System.currentTimeMillis()
        return R.layout.msg_fragment_mine.also {
            printTimeAndTag(ts, TAG, "getLayoutID")
        }
    }

    override fun onFragmentFirstVisible() {
        val ts = System.currentTimeMillis()
        super.onFragmentFirstVisible()
        // The notification permission is checked on the first visible state and again in
        // onFragmentVisibleChange each time the fragment becomes visible.
        controll?.checkPermissionNotifications()
        printTimeAndTag(ts, TAG, "onFragmentFirstVisible")
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        val ts = System.currentTimeMillis()
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            controll?.checkPermissionNotifications()
        }
        printTimeAndTag(ts, TAG, "onFragmentVisibleChange")
    }

    override fun initView(view: View) {
        val ts = System.currentTimeMillis()
        setRootBackground(R.color.ui_color_white)
        controll = MessageManagerControllers(this)
        initAdapter()
        initListener()
        // The first page and loadMessage are both requested as soon as the view is built.
        loadMoreData(1)
        mViewModel?.loadMessage()
        printTimeAndTag(ts, TAG, "initView")
    }

    private fun initAdapter() {
        val ts = System.currentTimeMillis()
        mAdapter = MessageAdapter()
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter
        mAdapter?.setCustomClick(this)
        // Scrolling to the end of the list fires onLoadMore, but not while the first page is too
        // short to fill the screen.
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        printTimeAndTag(ts, TAG, "initAdapter")
    }

    private fun initListener() {
        val ts = System.currentTimeMillis()
        smartRefreshLayout
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(layout: RefreshLayout) {
                    val ts = System.currentTimeMillis()
                    smartRefreshLayout
                        .finishRefresh(true)
                    loadMoreData(1)
                    printTimeAndTag(ts, "$TAG\$initListener\$1", "onRefresh")
                }
            })
        smartRefreshLayout
            .setEnableLoadMore(false)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                val ts = System.currentTimeMillis()
                // For example, if the server last reported page 2, this requests page 3.
                loadMoreData(page + 1)
                printTimeAndTag(ts, "$TAG\$initListener\$2", "onLoadMore")
            }
        })
        printTimeAndTag(ts, TAG, "initListener")
    }

    private fun loadMoreData(current: Int) {
        val ts = System.currentTimeMillis()
        // The empty view is hidden before each request, so a previous failure doesn't stay visible
        // while loading.
        controll?.switchEmpty(false)
        mViewModel?.getMessageList(current)
            ?.observe(this,
                Observer<DataWrapper<MessageListWrapBean>> {
                    val ts = System.currentTimeMillis()
                    if (it != null) {
                        // Status 0 counts as success and turns load-more back on before the rows
                        // are applied.
                        if (it.status == 0) {
                            mAdapter?.loadMoreModule?.isEnableLoadMore = true
                            loadSuccess(current, it.data)
                        } else {
                            // On any other status the empty view is shown and the load-more footer
                            // is marked as failed.
                            controll?.switchEmpty(true)
                            mAdapter?.loadMoreModule?.loadMoreComplete()
                            mAdapter?.loadMoreModule?.loadMoreFail()
                        }
                        // page follows the server's current value even when the status is not 0,
                        // as long as data carries one.
                        if (it?.data?.current != null) {
                            page = it?.data?.current!!
                        }
                    }
                    printTimeAndTag(ts, "$TAG\$loadMoreData\$1", "onChanged")
                })
        printTimeAndTag(ts, TAG, "loadMoreData")
    }

    private fun loadSuccess(current: Int, data: MessageListWrapBean) {
        val ts = System.currentTimeMillis()
        // Page 1 replaces the whole list. No records shows the empty view, and fewer than 10 ends
        // paging: 7 records calls loadMoreEnd, while 10 leaves load-more open.
        if (current == 1) {
            mAdapter?.setNewInstance(data?.records)
            if (CollectionUtils.isEmpty(data?.records)) {
                controll?.switchEmpty(true)
            } else {
                if (data?.records!!.size < 10) {
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
        } else {
            // Later pages append their rows and finish the footer; an empty page marks the end of
            // the list.
            if (!CollectionUtils.isEmpty(data?.records)) {
                mAdapter?.addData(data?.records!!)
                mAdapter?.loadMoreModule?.loadMoreComplete()
            } else {
                mAdapter?.loadMoreModule?.loadMoreEnd()
            }
        }
        printTimeAndTag(ts, TAG, "loadSuccess")
    }

    override fun onItemLongClick(position: Int, item: MessageGrop) {
        val ts = System.currentTimeMillis()
        (MessageDeleteDialog()

            .setMargin(20)
            .setGravity(Gravity.BOTTOM)
            .show(childFragmentManager) as MessageDeleteDialog)
            ?.setInterface(object :
                MessageDeleteDialog.ICallBackInterface {
                override fun delete() {
                    val ts = System.currentTimeMillis()
                    // The server deletes by the item's busId, not by its list position.
                    mViewModel.deleteMessage(item.busId)
                        .observe(this@MessageFragment,
                            Observer<DataWrapper<MessageCommonBean>> {
                                val ts = System.currentTimeMillis()
                                // Removes the item's current row once the server reports success.
                                if (it != null && it.status == 0) {
                                    // The item's index is looked up again when the reply arrives,
                                    // because earlier removals may have shifted it from the
                                    // clicked position; it is -1 when the item is gone, and then
                                    // nothing is removed.
                                    val index = mAdapter?.data?.indexOf(item) ?: -1
                                    if (index >= 0) {
                                        mAdapter?.removeAt(index)
                                    }
                                }
                                printTimeAndTag(ts, "$TAG\$onItemLongClick\$1\$delete\$1", "onChanged")
                            })
                    printTimeAndTag(ts, "$TAG\$onItemLongClick\$1", "delete")
                }
            })
        printTimeAndTag(ts, TAG, "onItemLongClick")
    }

    override fun onItemClick(position: Int, item: MessageGrop) {
        val ts = System.currentTimeMillis()
        // The controller handles the tap, and the title and type name are sent to the view model.
        controll?.onItemClick(item)
        mViewModel?.clickMessage(item.msgTitle, item.typeName)
        printTimeAndTag(ts, TAG, "onItemClick")
    }

    override fun onRefresh() {
        val ts = System.currentTimeMillis()
        super.onRefresh()
        // An external refresh request also reloads from page 1, like a pull-to-refresh.
        loadMoreData(1)
        printTimeAndTag(ts, TAG, "onRefresh")
    }

    override fun hasToolBar(): Boolean {
        val ts = System.currentTimeMillis()
        // No toolbar is requested for this fragment.
        return false.also {
            printTimeAndTag(ts, TAG, "hasToolBar")
        }
    }

    override fun onDestroyView() {
        val ts = System.currentTimeMillis()
        super.onDestroyView()
        printTimeAndTag(ts, TAG, "onDestroyView")
    }
}
