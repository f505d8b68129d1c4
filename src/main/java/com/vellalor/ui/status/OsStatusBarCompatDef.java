/*
 * Default status bar icon switcher: all three overloads reduce their argument to a Window and pass
 * it to DefStatusBarUtils, which sets or clears the light-status-bar flag on the decor view. Each
 * method prints a timing line when it takes over 500 ms.
 */
package com.vellalor.ui.status;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.view.View;
import android.view.Window;

 class OsStatusBarCompatDef implements OsStatusBarCompat {

    @Override
    public void setDarkIconMode(Activity activity, boolean darkMode) {
        long currentTimeMillis = System.currentTimeMillis();
        DefStatusBarUtils.setDarkIconMode(activity.getWindow(), darkMode);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/status/OsStatusBarCompatDef/setDarkIconMode --> execution time : (" + endTime + "ms)");}
    }

    @Override
    public void setDarkIconMode(Fragment fragment, boolean darkMode) {
        long currentTimeMillis = System.currentTimeMillis();
        // A fragment with no activity has no window to change, so the call does nothing.
        if (fragment.getActivity() != null) {
            DefStatusBarUtils.setDarkIconMode(fragment.getActivity().getWindow(), darkMode);
        }long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/status/OsStatusBarCompatDef/setDarkIconMode --> execution time : (" + endTime + "ms)");}
    }

    @Override
    public void setDarkIconMode(Window window, boolean darkMode) {
        long currentTimeMillis = System.currentTimeMillis();
        DefStatusBarUtils.setDarkIconMode(window, darkMode);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/status/OsStatusBarCompatDef/setDarkIconMode --> execution time : (" + endTime + "ms)");}
    }
    private static class DefStatusBarUtils {

        // Toggles the light-status-bar flag so status bar icons are drawn dark (API 23+)
        private static void setDarkIconMode(Window window, boolean darkMode){
            long currentTimeMillis = System.currentTimeMillis();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on older releases the icons are
            // left unchanged.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
                // The current flags are read first so that only the light-status-bar bit changes:
                // darkMode true ORs it in, false masks it out with its complement, and every other
                // system UI flag keeps its value.
                int flags =  window.getDecorView().getSystemUiVisibility();
                if(darkMode){
                    window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }else{
                    window.getDecorView().setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/status/OsStatusBarCompatDef$DefStatusBarUtils/setDarkIconMode --> execution time : (" + endTime + "ms)");}
        }
    }
}
