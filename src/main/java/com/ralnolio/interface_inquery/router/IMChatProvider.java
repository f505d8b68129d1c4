/*
 * Looks up the consultation chat service through ARouter.
 */
package com.ralnolio.interface_inquery.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolio.interface_inquery.InQueryService;

/**
 * 该路由消息主要是 用来 【问诊】 打开一个聊天界面。
 */
public class IMChatProvider {
    /** 图文咨询（聊天页）路由 */
    public static final String CHAT_GRAPHIC = IMChatRouterUrl.CHAT_SHOW_URL;


    public static InQueryService getInQueryService() {
        // Fetches the provider at path "/chat/debug_toChat" and casts it, so a result that is not
        // an InQueryService throws ClassCastException.
        return (InQueryService) ARouter.getInstance().build("/chat/debug_toChat").navigation();
    }
}
