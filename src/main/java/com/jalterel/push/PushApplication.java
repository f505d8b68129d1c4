package com.jalterel.push;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.vellalor.core.base.ApplicationImpl;

/**
 * Start-up hook of the push module: starts the push SDK in the main process.
 */
public class PushApplication implements ApplicationImpl {

    @Override
    public void onCreate(Application application, boolean isMainProcess) {
        if (isMainProcess) {
            JPushInterface.init(application);
        }
    }
}
