/*
 * Resolves the MessageService provider from ARouter by path; a null or wrongly typed result makes
 * the cast throw.
 */
package com.ralnolio.interface_profile

import com.alibaba.android.arouter.launcher.ARouter

object MessageRouterUrl {
    const val MESSAGE_TOOL_URL = "/tab/message"

    /**
     * 获取MessageService
     */
    fun getMessageService(): MessageService {
        return ARouter.getInstance().build(MESSAGE_TOOL_URL).navigation() as MessageService
    }
}
