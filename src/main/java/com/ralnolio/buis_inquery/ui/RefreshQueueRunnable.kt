/*
 * Starts one refresh-queue request for the activity's orderId and observes the returned LiveData
 * for as long as the activity's lifecycle allows. Results go to RefreshQueueObserver.
 */
package com.ralnolio.buis_inquery.ui

import androidx.lifecycle.LiveData
import com.vellalor.core.base.jetpack.DataWrapper
import com.ralnolio.buis_inquery.bean.RefreshQueueResponse
import com.ralnolio.buis_inquery.viewmodel.InQueryViewModel

internal class RefreshQueueRunnable(val activity: GraphicActivity) : Runnable {
    override fun run() {
        val startTime=System.currentTimeMillis()
        val source: LiveData<DataWrapper<RefreshQueueResponse>>? =
            (activity.mViewModel as InQueryViewModel).fetchRefreshQueue(activity.orderId)
        // A null source means nothing is observed, and each run adds a new observer.
        source?.observe(activity, RefreshQueueObserver(this))
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$1/run --> "+"execution time : ("+invokeTime+"ms)")
    }
}
