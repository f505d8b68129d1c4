/*
 * Shows the chat history of one order as a vertical list. newInstance stores the order id and the
 * DOC_HEADER_URL value in the arguments. initView reads them back, gives the header URL to
 * ChatRecordAdapter and observes two view-model results. The order's messages fill the adapter and
 * then start a delayed scroll to the bottom. The user info supplies the user's avatar to the same
 * adapter. Both observers use viewLifecycleOwner, so they stop when the fragment's view is
 * destroyed.
 */
package com.ralnolio.buis_inquery.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.ChatRecordBean
import com.ralnolio.buis_inquery.bean.InqueryUserDto
import com.ralnolio.buis_inquery.ui.adapter.ChatRecordAdapter
import com.ralnolio.buis_inquery.viewmodel.InQueryViewModel

/**
 * 聊天记录
 */
class ChatRecordFragment() : MvvmFragment<InQueryViewModel>() {
    companion object {

        const val ORDER_ID = "ORDER_ID"
        const val DOC_HEADER_URL ="DOC_HEADER_URL"
        const val USER_HEADER_URL = "USER_HEADER_URL"
        /**
         * docHeaderUrl may be null; it is stored as is, and the adapter then receives null.
         */
        fun newInstance(orderId: String, docHeaderUrl: String?): ChatRecordFragment {
            val bundle = Bundle()
            bundle.putString(ORDER_ID, orderId)
            bundle.putString(DOC_HEADER_URL, docHeaderUrl)
            val fragment = ChatRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun hasStatsBarPading(): Boolean = false
    //顶部的标识
    override fun hasToolBar(): Boolean = false

    override fun initViewModel(): InQueryViewModel = InQueryViewModel()


    override fun initView(view: View) {
        // Both values are null if the fragment was built with the bare constructor instead of
        // newInstance.
        val orderId = arguments?.getString(ORDER_ID)
        val docHeaderUrl = arguments?.getString(DOC_HEADER_URL)

        val chatRecordAdapter = ChatRecordAdapter(docHeaderUrl)
        //设置布局管理器
        val linearLayoutManager = LinearLayoutManager(requireContext())
        //设置为垂直布局，这也是默认的
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        //设置Adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = chatRecordAdapter
        // With no order id, no messages are requested, but the user-info request below still runs.
        orderId?.let { id ->
            mViewModel.getMessage(id)?.observe(viewLifecycleOwner, object :
                androidx.lifecycle.Observer<DataWrapper<List<ChatRecordBean>>> {
                override fun onChanged(t: DataWrapper<List<ChatRecordBean>>?) {
                    // Status 0 carries data and status 1 carries an error; a null wrapper or any
                    // other status is ignored.
                    when (t?.status) {
                        0 -> {
                            t.data?.let {
                                chatRecordAdapter.setNewInstance(it as MutableList<ChatRecordBean>)
                                // The scroll runs only when data arrived, after the list has been
                                // set.
                                scrollToEnd()
                            }
                        }
                        1 -> {
                            showToast(t.msg)
                        }
                    }
                }
            })
        }

        mViewModel.getUserInfo()?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<DataWrapper<InqueryUserDto>> {
            override fun onChanged(t: DataWrapper<InqueryUserDto>?) {
                when (t?.status) {
                    0 -> {
                        t.data?.let {
                            chatRecordAdapter.setUserHeader(it.avatar)
                        }
                    }
                    1 -> {
                        showToast(t.getErrorMsg(""))
                    }
                }
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.inquery_fragment_chat_history
    }

    /**
     * 滚动到底部
     */
    fun scrollToEnd() {
        // The scroll runs 1500 ms after the list is set; the view may be gone by then, so the
        // runnable checks for it first.
        Handler().postDelayed(object : Runnable {
            // The scroll distance is the scroll range plus the view's bottom plus 10000, which is
            // more than the content left, so the list moves as far down as it can; for example, a
            // range of 3000 and a bottom of 1800 give 14800.
            override fun run() {
                // 请确保在Fragment的view已经创建之后再进行操作
                if (view?.findViewById<RecyclerView>(R.id.recyclerView) != null) {
                    // 执行需要在Fragment的view创建之后进行的操作
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollBy(
                        0,
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            .computeVerticalScrollRange() + (requireView().findViewById<RecyclerView>(R.id.recyclerView)).getBottom() + 10000
                    )
                }
            }
        }, 1500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
