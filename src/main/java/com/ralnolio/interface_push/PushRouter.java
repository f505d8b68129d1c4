/*
 * Looks up PushService through ARouter at PATH_PUSH_CLEAR, "/push/PushService".
 */
package com.ralnolio.interface_push;

import com.alibaba.android.arouter.launcher.ARouter;

public class PushRouter {

    /**
     * 推送服务路由
     */
    public static final String PATH_PUSH_CLEAR = "/push/PushService";

    public static PushService getPushService() {
        return (PushService) ARouter.getInstance().build(PushRouter.PATH_PUSH_CLEAR).navigation();
    }

}
