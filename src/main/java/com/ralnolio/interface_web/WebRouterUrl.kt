/*
 * Resolves the WebService provider through the "/web/webService" route and keeps the update key
 * constants beside it.
 */
package com.ralnolio.interface_web

import com.alibaba.android.arouter.launcher.ARouter

object WebRouterUrl {
    const val WEB_TOOL_URL = "/web/webService"

    const val KEY_WEB_UPDATE = "KEY_WEB_UPDATE"

    const val KEY_WEB_UPDATE_VALUE = "KEY_WEB_UPDATE_VALUE"

    fun getWebService(): WebService {
        // The navigation result is cast directly, so a route that yields another type makes this
        // call fail.
        return ARouter.getInstance().build(WEB_TOOL_URL)
            .navigation() as WebService
    }
}
