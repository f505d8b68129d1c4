/*
 * Applies the same dark-icon contract as the default variant, with one extra fallback for API 21
 * and 22. The Activity overload passes its window, the Fragment overload goes through the Activity
 * overload, and the Window overload hands off to the nested helper. The helper sets or clears the
 * standard light-status-bar bit from API 23, and the class's own tint constant on API 21–22. Below
 * 21 it writes the value back unchanged. Each layer prints its elapsed time when it exceeds 500
 * ms.
 */
package com.vellalor.util.status;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class OsStatusBarCompatOppo implements OsStatusBarCompat {

    @Override
    public void setDarkIconMode(Activity activity, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        setDarkIconMode(activity.getWindow(), isDarkFont);
        long eTime = System.currentTimeMillis() - startTime;
        if (eTime > 500) {
            System.out.println("com/vellalor/util/status/OsStatusBarCompatOppo/setDarkIconMode --> execution time : (" + eTime + "ms)");
        }
    }

    @Override
    public void setDarkIconMode(Fragment fragment, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        if (fragment.getActivity() != null) {
            // Routing through the Activity overload nests two timers, so a single slow call can
            // print two lines, one from each overload.
            setDarkIconMode(fragment.getActivity(), isDarkFont);
        }
        long eTime = System.currentTimeMillis() - startTime;
        if (eTime > 500) {
            System.out.println("com/vellalor/util/status/OsStatusBarCompatOppo/setDarkIconMode --> execution time : (" + eTime + "ms)");
        }
    }

    @Override
    public void setDarkIconMode(Window window, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        OppoStatusBarUtils.setDarkIconMode(window, isDarkFont);
        long eTime = System.currentTimeMillis() - startTime;
        if (eTime > 500) {
            System.out.println("com/vellalor/util/status/OsStatusBarCompatOppo/setDarkIconMode --> execution time : (" + eTime + "ms)");
        }
    }

    @SuppressWarnings("deprecation")
    private static class OppoStatusBarUtils {

        /**
         * Bit toggled in place of the standard light-status-bar flag when running on API 21 or 22.
         */
        private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;
        
        private static void setDarkIconMode(Window window, boolean isDarkFont) {
            long startTime = System.currentTimeMillis();
            // The bits are read once and changed in a local copy, then written back in a single
            // call below, whichever branch runs.
            int oldSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= 23) {//"M" for 6.0
                if (isDarkFont) {
                    oldSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    oldSystemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else if (Build.VERSION.SDK_INT >= 21) {//"L" for 5.0.x
                if (isDarkFont) {
                    oldSystemUiVisibility |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                } else {
                    oldSystemUiVisibility &= (~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
                }
            }
            // Runs on every API level; below 21 neither branch changed the copy, so this writes
            // back exactly what was read.
            window.getDecorView().setSystemUiVisibility(oldSystemUiVisibility);
            long eTime = System.currentTimeMillis() - startTime;
            if (eTime > 500) {
                System.out.println("com/vellalor/util/status/OsStatusBarCompatOppo$OppoStatusBarUtils/setDarkIconMode --> execution time : (" + eTime + "ms)");
            }
        }
    }
}
