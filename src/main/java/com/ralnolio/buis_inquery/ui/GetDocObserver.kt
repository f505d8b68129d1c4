/*
 * Reacts to the result of loading the end-of-consultation doctor data, and only status 0 is
 * handled. When consultationWay is anything but 2, the wait tip is shown and the ask-again area is
 * hidden. When it is 2, the chat scrolls to the end and the doctor list is built from the enabled
 * entries. The ask-again area is shown only if at least one enabled doctor remains. Taps on
 * tv_consultation in that list go to DocItemClickListener, which uses this observer to reach the
 * activity.
 */
package com.ralnolio.buis_inquery.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.im.widget.tencentim.modules.chat.ChatLayout
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.EndConsultationResponse
import com.ralnolio.buis_inquery.ui.adapter.EndConsultationAdapter

internal class GetDocObserver(val activity: GraphicActivity) :
    Observer<DataWrapper<EndConsultationResponse>?> {

    override fun onChanged(wrapper: DataWrapper<EndConsultationResponse>?) {
        val startTime=System.currentTimeMillis()
        when (wrapper?.status) {
            0 -> {
                val data: EndConsultationResponse? = wrapper.data
                if (data != null) {
                    if (data.consultationWay != 2) {
                        activity.findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility =
                            View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_ask_again).visibility =
                            View.GONE
                    } else {
                        activity.findViewById<ChatLayout>(R.id.chat_layout).scrollToEnd()
                        // The layout manager is set again on every status-0 update with
                        // consultationWay 2.
                        activity.findViewById<RecyclerView>(R.id.rcl_end_of_consultation).layoutManager =
                            LinearLayoutManager(activity)
                        //只要状态为有效的医生
                        val list: MutableList<EndConsultationResponse.ItemBean> = arrayListOf()
                        // A null or empty list is treated the same as a list with no enabled
                        // doctors.
                        if (!data.list.isNullOrEmpty()) {
                            for (it in data.list!!) {
                                // Only entries with enable == 1 are kept; null entries and other
                                // enable values are dropped. For example, enable values [1, 0, 1]
                                // keep 2 rows.
                                if (null != it && it!!.enable == 1)
                                    list.add(it!!)
                            }
                            if (list.isEmpty()) {
                                activity.findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility =
                                    View.VISIBLE
                                activity.findViewById<LinearLayout>(R.id.ll_ask_again).visibility =
                                    View.GONE

                            } else {
                                activity.findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility =
                                    View.GONE
                                activity.findViewById<LinearLayout>(R.id.ll_ask_again).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            activity.findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility =
                                View.VISIBLE
                            activity.findViewById<LinearLayout>(R.id.ll_ask_again).visibility =
                                View.GONE
                        }
                        // The adapter is replaced even when the filtered list is empty, so the
                        // previous rows are cleared.
                        val adapter = EndConsultationAdapter(list)
                        activity.findViewById<RecyclerView>(R.id.rcl_end_of_consultation).adapter =
                            adapter
                        // Only taps on this child id reach the listener below, and the listener
                        // reads the row at the tapped position from this adapter's data.
                        adapter.addChildClickViewIds(R.id.tv_consultation)
                        adapter.setOnItemChildClickListener(
                            DocItemClickListener(
                                this
                            )
                        )
                    }
                }
                // This runs for every status-0 update, even when data is null.
                activity.mChatRecordFragment?.scrollToEnd()
            }

        }
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$getDocActivityService\$1/onChanged --> "+"execution time : ("+invokeTime+"ms)")
    }
}
