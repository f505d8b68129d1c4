// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk.session;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class SessionWrapper {
    /** Whether this is the app's main process (named as its package). */
    public static boolean isMainProcess(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return name == null || name.equals(context.getPackageName());
    }
}
