/*
 * ARouter service registered under the home tool route that launches MainActivity. One entry
 * starts it in a fresh task; the other forwards notification content to it unless the chat screen
 * is open. init does nothing, so no call order is needed.
 */
package com.vellalor.buis_main.router

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route

import com.vellalor.buis_main.ui.MainActivity
import com.ralnolio.interface_inquery.router.IMChatProvider
import com.ralnolio.interface_main.MainRouterUrl
import com.ralnolio.interface_main.MainService

@Route(path = MainRouterUrl.HOME_TOOL_URL)
class MainRouterImpl : MainService {
    override fun init(context: Context) {

    }

    override fun startMainActivity(context: Context?) {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK permits starting from a non-activity context, and CLEAR_TASK finishes every
        // activity already in that task, so MainActivity starts on an empty back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context?.startActivity(intent)
    }

    override fun openNotifyToMainActivity(context: Context?, content: String?) {
        try {
            //云问诊界面已打开时直接返回，否则携带消息内容打开主界面
            val isOpen = IMChatProvider.getInQueryService().isOpenChat
            if (isOpen) return
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Content may be null and travels under the MAIN_ACTIVITY extra key.
                putExtra("MAIN_ACTIVITY", content)
            }
            context?.startActivity(intent)
        } catch (e: Exception) {
            // Failures from the chat service lookup or startActivity are only printed, so the
            // notification is silently dropped.
            e.printStackTrace()
        }
    }
}
