/*
 * Start-up hook for the login module that initializes the one-key login singleton with the
 * application, but only in the main process. It prints the elapsed time when start-up takes over
 * 500 ms.
 */
package com.vellalor.login;

import android.app.Application;

import com.vellalor.core.base.AppManagerUtil;
import com.vellalor.core.base.ApplicationImpl;
import com.vellalor.login.autologin.OneKeyLogin;

/**
 * @des LoginApplication
 */
public class LoginApplication implements ApplicationImpl {

    @Override
    public void onCreate(Application application, boolean isDebug) {
        long T_timemillis = System.currentTimeMillis();
        try {
            if (AppManagerUtil.isMainProcess(application)) {
                OneKeyLogin.getInstance().init(application);
            }
        } catch (Exception e) {
            // Any exception from the process check or the initialization is printed and swallowed,
            // so start-up continues without one-key login.
            e.printStackTrace();
        }
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/LoginApplication/onCreate --> " + "execution time : (" + timemillis + "ms)");
        }
    }
}
