/*
 * Gives each process of the app its own WebView data directory on API 28 and above, using the
 * current process name as the suffix. getCurrentProcessName finds that name by matching this
 * process's pid against the ActivityManager's running-process list. It returns an empty string
 * when the manager, the list or a matching entry is missing, and handleWebViewDir then uses the
 * package name instead. Both methods print their run time when it exceeds 500 ms.
 */
package com.tc.yjk.bug;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

public class ProcessUtils {

    public static void handleWebViewDir(Application application) {
        long start = System.currentTimeMillis();
        // setDataDirectorySuffix exists only from API 28 (P), so older devices return without
        // changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 500L) {
                System.out.println(
                        "com/tc/yjk/bug/ProcessUtils/handleWebViewDir --> execution time : (" + diff
                                + "ms)");
            }
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName(application);
        // Must be called before the first WebView in the process is created, so it belongs early
        // in the process's startup.
        WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? application.getPackageName() : processName);
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/ProcessUtils/handleWebViewDir --> execution time : (" + diff
                            + "ms)");
        }
    }

    public static String getCurrentProcessName(Context context) {
        long start = System.currentTimeMillis();
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 500L) {
                System.out.println(
                        "com/tc/yjk/bug/ProcessUtils/getCurrentProcessName --> execution time : ("
                                + diff + "ms)");
            }
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // Null entries are skipped; the first entry whose pid matches supplies the name.
            if (process != null && process.pid == pid) {
                String processName = process.processName;

                long diff = System.currentTimeMillis() - start;
                if (diff > 500L) {
                    System.out.println(
                            "com/tc/yjk/bug/ProcessUtils/getCurrentProcessName --> execution " +
                                    "time : (" + diff + "ms)");
                }
                return processName;
            }
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/ProcessUtils/getCurrentProcessName --> execution time : ("
                            + diff + "ms)");
        }
        return "";
    }


}
