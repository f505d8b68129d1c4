/*
 * Sets up the share SDK with the WeChat and QQ app ids and starts the Bugly crash reporter, both
 * bound to the application returned by BaseApplication, and each prints its run time when it
 * exceeds 500 ms.
 */
package com.tc.yjk.init;

import com.vellalor.core.base.BaseApplication;
import com.tc.yjk.Configs;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralnolio.kit_share.SocialConfig;

public class SDKInitSimple {

    //------------------------- [分享 SDK 初始化] -------------------------

    public static void initShareSdk() {
        long start = System.currentTimeMillis();
        // Debug output is off, and each platform gets its app id and an empty second parameter.
        SocialConfig.init(new SocialConfig.Builder(BaseApplication.getApplication())
                .setDebug(false)
                // 微信分享SDK配置
                .setWXParams(Configs.WEIIXN_APPID, "")
                // QQ分享SDK配置
                .setQQParams(Configs.QQ_APPID, ""));
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println("com/tc/yjk/init/SDKInitSimple/initShareSdk --> execution time : (" + diff + "ms)");
        }
    }

    public static void initBugly() {
        long start = System.currentTimeMillis();
        // The third argument, false, turns off the reporter's debug mode.
        CrashReport.initCrashReport(BaseApplication.getApplication(), "YOUR_BUGLY_APP_ID", false);
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println("com/tc/yjk/init/SDKInitSimple/initBugly --> execution time : (" + diff + "ms)");
        }
    }

}
