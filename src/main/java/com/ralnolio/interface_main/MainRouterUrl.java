/*
 * Holds the main module's route paths and looks up its MainService provider.
 */
package com.ralnolio.interface_main;

import com.alibaba.android.arouter.launcher.ARouter;

public class MainRouterUrl {

    /**
     * 用于落地页能跳转Tab的路由
     */
    public static final String HOME_TOOL_URL = "/main/tabs";

    /**
     * 工具类
     */
    public static final String HOME_TOOL_URLs = "/main/tab";


    /**
     * 获取首页的接口，主要用内部的Tab切换。
     *
     * @return
     */
    public static MainService getMainService() {
        // Goes to HOME_TOOL_URL, "/main/tabs", and casts the provider it gets back to MainService.
        return (MainService) ARouter.getInstance().build(MainRouterUrl.HOME_TOOL_URL).navigation();
    }
}
