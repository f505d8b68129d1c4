/*
 * Holds the ARouter paths that open the chat page and its debug variant.
 */
package com.ralnolio.interface_inquery.router

object IMChatRouterUrl {
    /**
     * 进入聊天页面
     */
    const val CHAT_SHOW_URL = "/chat/toChat"

    /**
     * 进入调试用聊天页面
     */
    const val CHAT_DEBUG_SHOW_URL = "/chat/debug_toChat"
}
