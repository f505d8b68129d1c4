/*
 * Sets whether status bar icons draw dark on a window by toggling the light-status-bar bit in the
 * decor view's system UI visibility, leaving every other bit as it was. The Activity and Fragment
 * overloads resolve a Window and hand it to the nested helper, and the Window overload passes its
 * argument straight through. Each layer times itself and prints a line to standard output when a
 * call takes more than 500 ms. Below API 23 nothing changes.
 */
package com.vellalor.util.status;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class OsStatusBarCompatDef implements OsStatusBarCompat {
    @Override
    public void setDarkIconMode(Activity activity, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        // The activity must be non-null, since its window is fetched without a check.
        DefStatusBarUtils.setDarkIconMode(activity.getWindow(), isDarkFont);
        long eTime = System.currentTimeMillis() - startTime;
        if (eTime > 500) {
            System.out.println("com/vellalor/util/status/OsStatusBarCompatDef/setDarkIconMode --> execution time : (" + eTime + "ms)");
        }
    }

    @Override
    public void setDarkIconMode(Fragment fragment, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        // A fragment with no attached activity has no window to change, so the call only measures
        // time.
        if (fragment.getActivity() != null) {
            DefStatusBarUtils.setDarkIconMode(fragment.getActivity().getWindow(), isDarkFont);
        }
        long eTime = System.currentTimeMillis() - startTime;
        if (eTime > 500) {
            System.out.println("com/vellalor/util/status/OsStatusBarCompatDef/setDarkIconMode --> execution time : (" + eTime + "ms)");
        }
    }

    @Override
    public void setDarkIconMode(Window window, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        DefStatusBarUtils.setDarkIconMode(window, isDarkFont);
        long eTime = System.currentTimeMillis() - startTime;
        if (eTime > 500) {
            System.out.println("com/vellalor/util/status/OsStatusBarCompatDef/setDarkIconMode --> execution time : (" + eTime + "ms)");
        }
    }

    @SuppressWarnings("deprecation")
    private static class DefStatusBarUtils {
        private static void setDarkIconMode(Window window, boolean isDarkFont) {
            long startTime = System.currentTimeMillis();
            // The light-status-bar flag exists only from API 23, so older releases skip straight
            // to the timing check.
            if (Build.VERSION.SDK_INT >= 23) {
                // 23: android 6.0
                int oldSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
                if (isDarkFont) {
                    window.getDecorView().setSystemUiVisibility(
                            oldSystemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // AND with the inverted flag clears just that bit, so calling with false on a
                    // window that never had it set writes the same value back.
                    window.getDecorView().setSystemUiVisibility(
                            oldSystemUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                }
            }
            long eTime = System.currentTimeMillis() - startTime;
            if (eTime > 500) {
                System.out
                        .println("com/vellalor/util/status/OsStatusBarCompatDef$DefStatusBarUtils/setDarkIconMode --> execution time : (" + eTime + "ms)");
            }
        }
    }
}
