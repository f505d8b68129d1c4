/*
 * Keeps IM values for the whole process as mutable companion statics that any code can read or
 * change: SDK app IDs, the friend head, an order id and login status. onCreate does nothing.
 */
package com.vellalor.im.widget.tencentim.base

import android.app.Application
import com.vellalor.core.base.ApplicationImpl

class IMApplication:ApplicationImpl {
    companion object {
        /**
         * Debug SDKAppID
         */
        const val IM_SDK_APPID_DEBUG = 0

        /**
         * Release SDKAppID
         */
        const val IM_SDK_APPID_RELEASES = 0

        /**
         * Reading this before it is assigned throws.
         */
        lateinit var friendHead:String

        var orderId = ""
        /**
         * im login status
         */
        var imConnected = false
    }

    override fun onCreate(application: Application, isDebug: Boolean) {
    }
}
