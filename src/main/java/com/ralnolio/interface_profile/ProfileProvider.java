/*
 * Gets ProfileService by going to the ARouter path "/tabs/personal" and casting the provider it
 * returns.
 */
package com.ralnolio.interface_profile;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 该路由消息主要是通过 【个人b页面】 打开个人页面。
 */
public class ProfileProvider {

    public static ProfileService getProfileService() {
        return (ProfileService) ARouter.getInstance().build("/tabs/personal").navigation();
    }
}
