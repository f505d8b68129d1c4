/*
 * Application start hook that initialises TrackSdk and then installs the crash handler, but only
 * when isDebug is true.
 */
package com.vellalor.track;

import android.app.Application;

import com.vellalor.core.base.ApplicationImpl;
import com.vellalor.track.crash.CrashUncaughtExceptionHandler;
import com.vellalor.track.manager.TrackSdk;

public class TrackApplication implements ApplicationImpl {

    @Override
    public void onCreate(Application application, boolean isDebug) {
        long $startTime = System.currentTimeMillis();
        long $runTime;
        // In non-debug runs it returns before any init, so neither tracking nor the crash handler
        // is set up. The timing check is repeated because this path skips the one at the end.
        if (!isDebug) {
            $runTime = System.currentTimeMillis() - $startTime;
            if ($runTime > 500)
                System.out.println("com/vellalor/track/TrackApplication/onCreate --> execution time : (" + $runTime + "ms)");
            return;
        }
        TrackSdk.getInstance().init();
        CrashUncaughtExceptionHandler.init(application);
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/TrackApplication/onCreate --> execution time : (" + $runTime + "ms)");
    }
}
