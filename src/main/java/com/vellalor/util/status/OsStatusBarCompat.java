package com.vellalor.util.status;

import android.app.Activity;
import android.app.Fragment;
import android.view.Window;

/**
 * Each overload picks dark status-bar icons and text (true) or light ones (false). The Fragment
 * overload needs the fragment attached to an activity.
 */
interface OsStatusBarCompat {
    /**
     * 状态栏字体色
     * 
     * @param activity 当前Activity
     * @param isDarkFont true：状态栏字体深色模式显示；false：状态栏字体浅色模式显示
     */
    void setDarkIconMode(Activity activity, boolean isDarkFont);

    /**
     * 状态栏字体色
     * 
     * @param fragment 当前Fragment
     * @param isDarkFont true：状态栏字体深色模式显示；false：状态栏字体浅色模式显示
     */
    void setDarkIconMode(Fragment fragment, boolean isDarkFont);

    /**
     * 状态栏字体色
     * 
     * @param window 当前window
     * @param isDarkFont true：状态栏字体深色模式显示；false：状态栏字体浅色模式显示
     */
    void setDarkIconMode(Window window, boolean isDarkFont);
}
