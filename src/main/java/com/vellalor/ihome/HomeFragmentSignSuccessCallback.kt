/*
 * Close handler for a sign-success dialog: it dismisses the dialog it was built with through
 * dismissAllowingStateLoss, and prints a timing line if that takes over 500 ms.
 */
package com.vellalor.ihome

import com.vellalor.ihome.widget.SignSuccessDialog

class HomeFragmentSignSuccessCallback(private val signSuccessDialog: SignSuccessDialog) : SignSuccessDialog.ICallBackInterface {
    override fun close() {
        val beginTime = System.currentTimeMillis()
        signSuccessDialog.dismissAllowingStateLoss()
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$signSuccessTip${'$'}1${'$'}1/close --> execution time : (${endTime - beginTime}ms)")
        }
    }

}
