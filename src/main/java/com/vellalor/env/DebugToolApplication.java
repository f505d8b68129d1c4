/*
 * Application startup hook for the debug tooling; onCreate does no setup and only times its own
 * empty body.
 */
package com.vellalor.env;

import android.app.Application;

import com.vellalor.core.base.ApplicationImpl;
import com.vellalor.env.helper.DevSupportHelper;

public class DebugToolApplication implements ApplicationImpl {

    private DevSupportHelper mDevSupportHelper;

    @Override
    public void onCreate(Application app, boolean isDebug) {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        // Durations of 500 ms or less stay silent; only slower runs print the method path.
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/DebugToolApplication/onCreate --> " + "execution time : (" + costTime + "ms)");
        }
    }
}
