/*
 * Tencent IM callback whose success and error handlers only time their own empty bodies. The error
 * code and description are not used, and the 500 ms print is effectively never reached.
 */
package com.ralnolio.buis_inquery.ui

import com.tencent.imsdk.TIMCallBack

class InitListenerCallback : TIMCallBack {
    override fun onError(code: Int, desc: String) {
        val startTime=System.currentTimeMillis()
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$1\$1\$1/onError --> "+"execution time : ("+invokeTime+"ms)")
    }
    override fun onSuccess() {
        val startTime=System.currentTimeMillis()
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$1\$1\$1/onSuccess --> "+"execution time : ("+invokeTime+"ms)")
    }
}
