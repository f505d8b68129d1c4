/*
 * Declares the operation that switches status bar icons to dark or light for an activity, fragment
 * or window.
 */
package com.vellalor.ui.status;

import android.app.Activity;
import android.app.Fragment;
import android.view.Window;

 interface OsStatusBarCompat {

     void setDarkIconMode(Activity activity, boolean darkMode);

     void setDarkIconMode(Fragment fragment, boolean darkMode);

     void setDarkIconMode(Window window, boolean darkMode);

}
