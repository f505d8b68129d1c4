/*
 * Resolves the ProfileService provider from ARouter at PERSONAL_TOOL_URL; a null or wrongly typed
 * result makes the cast throw.
 */
package com.ralnolio.interface_profile

import com.alibaba.android.arouter.launcher.ARouter

object ProfileRouterUrl {
    const val PERSONAL_TOOL_URL = "/tabs/personal"

    /**
     * 获取ProfileService
     */
    fun getProfileService(): ProfileService {
        return ARouter.getInstance().build(PERSONAL_TOOL_URL).navigation() as ProfileService
    }
}
