/*
 * Receives the outcome of the IM login started by FetchImSignObserver and passes it to that
 * observer's activity. Success calls initListener and failure calls checkLogin. Each handler
 * prints its run time if it takes longer than 500 ms.
 */
package com.ralnolio.buis_inquery.ui

import com.ralnolio.interface_inquery.IQueryCallback

internal class ImLoginCallback(private val observer: FetchImSignObserver) :
    IQueryCallback.IMLoginCallback {
    override fun imLoginSuccess() {
        val startTime=System.currentTimeMillis()
        observer.activity.initListener()
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$fetchImSign\$1\$\$special\$\$inlined\$let\$lambda\$1/imLoginSuccess --> "+"execution time : ("+invokeTime+"ms)")
    }

    override fun imLoginFail() {
        val startTime=System.currentTimeMillis()
        observer.activity.checkLogin()
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$fetchImSign\$1\$\$special\$\$inlined\$let\$lambda\$1/imLoginFail --> "+"execution time : ("+invokeTime+"ms)")
    }
}
