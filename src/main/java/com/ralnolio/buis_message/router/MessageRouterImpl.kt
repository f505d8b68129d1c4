/*
 * Exposes the message module to the rest of the app through the MessageService interface. ARouter
 * finds the service by its route path, and callers ask it for the message tab's fragment.
 */
package com.ralnolio.buis_message.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolio.buis_message.ui.MessageFragment
import com.ralnolio.interface_profile.MessageRouterUrl
import com.ralnolio.interface_profile.MessageService

/**
 * ARouter registers this class under MESSAGE_TOOL_URL, so it can be looked up by that path without
 * a compile-time reference.
 */
@Route(path = MessageRouterUrl.MESSAGE_TOOL_URL)
class MessageRouterImpl : MessageService {
    /**
     * Required by the service interface; it does no set-up beyond the timing check.
     */
    override fun init(context: Context) {
        val funStartTs = System.currentTimeMillis()


        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/router/MessageRouterImpl/init --> execution time : (${timeCost}ms)")
        }
    }

    /**
     * Builds a new MessageFragment on every call, so callers must keep the instance they get.
     */
    override fun initFragment(): Fragment {
        val funStartTs = System.currentTimeMillis()

        val toReturn =  MessageFragment() // 拿到消息的fragment

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/router/MessageRouterImpl/initFragment --> execution time : (${timeCost}ms)")
        }
        return toReturn
    }
}
