/*
 * Resolves the HomeService provider from ARouter by its path; a null or wrongly typed result makes
 * the cast throw.
 */
package com.ralnolio.interface_home

import com.alibaba.android.arouter.launcher.ARouter

object HomeRouterUrl {
    const val HOME_TOOL_URL = "/tabss/home"

    /**
     * 获取HOMESERVICE
     */
    fun getHomeService(): HomeService {
        return ARouter.getInstance().build(HOME_TOOL_URL).navigation() as HomeService
    }
}
