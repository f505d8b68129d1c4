package com.jalterel.push;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.vellalor.core.base.AppManagerUtil;
import com.vellalor.core.base.ApplicationImpl;
import com.vellalor.util.SpUtils;

/**
 * Start-up hook of the push module: starts the push SDK in the main process once the privacy
 * consent is stored (a fresh install's splash starts it at "agree").
 */
public class PushApplication implements ApplicationImpl {

    /**
     * Stored-value key of the splash's privacy consent, and the value it holds once agreed.
     */
    private static final String TAG = "SplashActivity_TYPE";
    private static final String VALUE = "SplashActivity_SAVE";

    @Override
    public void onCreate(Application application, boolean isMainProcess) {
        if (AppManagerUtil.isMainProcess(application) && SpUtils.getInstance().decodeString(TAG).equals(VALUE)) {
            JPushInterface.init(application);
        }
    }
}
