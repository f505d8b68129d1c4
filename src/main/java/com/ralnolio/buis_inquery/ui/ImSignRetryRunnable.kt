/*
 * Posted by FetchImSignObserver 2 seconds after a failed signature fetch; when run, it calls the
 * activity's checkLogin.
 */
package com.ralnolio.buis_inquery.ui

internal class ImSignRetryRunnable(private val observer: FetchImSignObserver) : Runnable {
    override fun run() {
        val startTime=System.currentTimeMillis()
        observer.activity.checkLogin()
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$fetchImSign\$1\$2/run --> "+"execution time : ("+invokeTime+"ms)")
    }
}
