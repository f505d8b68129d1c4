/*
 * Handles the refresh-queue result. Status 0 with data goes to the activity's freshQueueSuccess.
 * Status 1 shows the error as a toast and calls postRunnable with 2000L. A null wrapper or any
 * other status does nothing.
 */
package com.ralnolio.buis_inquery.ui

import androidx.lifecycle.Observer
import com.vellalor.core.base.jetpack.DataWrapper
import com.ralnolio.buis_inquery.bean.RefreshQueueResponse

internal class RefreshQueueObserver(private val runnable: RefreshQueueRunnable) :
    Observer<DataWrapper<RefreshQueueResponse>> {
    override fun onChanged(wrapper: DataWrapper<RefreshQueueResponse>?) {
        val startTime=System.currentTimeMillis()
        when (wrapper?.status) {
            0 -> {
                val response = wrapper.data
                if (null != response) {
                    runnable.activity.freshQueueSuccess(response)
                }
            }
            1 -> {
                // getErrorMsg is given an empty default.
                runnable.activity.showToast(wrapper.getErrorMsg(""))
                runnable.activity.postRunnable(2000L)
            }
        }
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$1\$1/onChanged --> "+"execution time : ("+invokeTime+"ms)")
    }
}
