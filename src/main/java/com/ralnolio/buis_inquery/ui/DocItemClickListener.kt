/*
 * Handles a tap on a child view of one end-of-consultation doctor row. It reads that row's price
 * and service type, then opens a web page through the router. The doctor id in the page address
 * comes from the activity's queue response, not from the tapped row. The handler's own run time is
 * measured and printed when it exceeds 500 ms.
 */
package com.ralnolio.buis_inquery.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.router.RouterSdk
import com.ralnolio.buis_inquery.bean.EndConsultationResponse

internal class DocItemClickListener(private val observer: GetDocObserver) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val startTime=System.currentTimeMillis()
        // The row is looked up by adapter position, so the adapter's data must hold ItemBean
        // entries.
        val itemBean = adapter.data[i] as EndConsultationResponse.ItemBean
        val price = itemBean.servicePrice
        val serviceType = itemBean.serviceType
        // A null, zero or negative price is sent as "0"; for example, 150 gives "150" and -5 gives
        // "0".
        val priceStr: String = if (null != price && price > 0)
            price.toString()
        else
            "0"
        // Only service type 1 gives isBook "0"; any other value, including null, gives "1".
        val isBook: String = if (serviceType == 1) "0" else "1"
        // Without a queue response or its doctor id, the tap does nothing.
        if (null != observer.activity.refreshQueueResponse
            && null != observer.activity.refreshQueueResponse?.doctorId
        ) {
            RouterSdk.getInstance().navigationWeb(
                "dsl:///web/webview",
                observer.activity.baseUrl + "#/patient-detail?type=expert&doctorId=" + observer.activity.refreshQueueResponse?.doctorId + "&price=" + priceStr + "&isBook=" + isBook
            )
        }
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$getDocActivityService\$1\$\$special\$\$inlined\$let\$lambda\$1/onItemChildClick --> "+"execution time : ("+invokeTime+"ms)")
    }
}
