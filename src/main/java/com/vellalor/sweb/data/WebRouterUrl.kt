/*
 * Shared constants: one route path and two keys whose values equal their own names.
 */
package com.vellalor.sweb.data

object WebRouterUrl {
    const val WEB_TOOL_URL = "/web/webService"

    const val KEY_WEB_UPDATE ="KEY_WEB_UPDATE"

    const val KEY_WEB_UPDATE_VALUE ="KEY_WEB_UPDATE_VALUE"
}
