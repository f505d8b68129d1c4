/*
 * Estimates status-bar, notch and navigation-bar heights for the running device. It combines
 * per-brand probes, reached through reflection or system-feature queries, with the standard
 * DisplayCutout and display-size APIs. hasNotchScreen tries each probe in turn, getNotchSize picks
 * a height from the brand code given by getDeviceBrand, and getHeight joins both with the platform
 * status_bar_height dimension. The navigation-bar helpers compare the real display size with the
 * size visible to the app, or fall back to hardware-key checks below API 17. All members are
 * static and no state is kept between calls; every method times itself with
 * System.currentTimeMillis and prints its name and the elapsed time to standard output only when a
 * call takes over 500 ms.
 */
package com.vellalor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static helper; callers use the methods directly without creating an instance.
 */
public class NotchUtil {

    /**
     * Brand codes returned by getDeviceBrand and switched on in getNotchSize; a result of 0
     * matches none of these constants and means no brand substring was found.
     */
    public static final int DEVICE_BRAND_OPPO = 1;
    public static final int DEVICE_BRAND_HUAWEI = 2;
    public static final int DEVICE_BRAND_VIVO = 3;
    public static final int DEVICE_BRAND_XIAOMI = 4;
    public static final int DEVICE_BRAND_HONOR = 5;


    /**
     * Feature flag passed to FtFeature.isFeatureSupport in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角

    /**
     * @desc : 判断当前手机是否是刘海手机
     */
    public static boolean hasNotchScreen(Activity activity) {
        long start = System.currentTimeMillis();
        // The checks short-circuit left to right, so the first one that is true ends the search.
        // The property read only happens on an exact manufacturer match (see isXiaomi), the
        // reflective probes report false on any failure, and the last check counts any non-null
        // DisplayCutout as a notch.
        if (getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity) || isAndroidP(activity) != null) {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/hasNotchScreen --> execution time : (" + delta + "ms)");
            }
            return true;
        }
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/hasNotchScreen --> execution time : (" + delta + "ms)");
        }
        return false;
    }

    public static int getNotchSize(Activity activity) {
        long start = System.currentTimeMillis();
        // Chooses the height by brand alone and does not check whether a notch exists, so
        // getHeight calls it only after hasNotchScreen is true. DEVICE_BRAND_HONOR shares the
        // getNotchSizeAtHuawei path, while DEVICE_BRAND_XIAOMI and unmatched brands (0) both give
        // 0.
        switch (getDeviceBrand()) {
            case DEVICE_BRAND_HUAWEI:
                {
                    int notchSizeAtHuawei = getNotchSizeAtHuawei(activity);
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNotchSize --> execution time : (" + delta + "ms)");
                    }
                    return notchSizeAtHuawei;
                }
            case DEVICE_BRAND_OPPO:
                {
                    int notchSizeAtOPPO = getNotchSizeAtOppo();
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNotchSize --> execution time : (" + delta + "ms)");
                    }
                    return notchSizeAtOPPO;
                }
            case DEVICE_BRAND_VIVO:
                {
                    int notchSizeAtVivo = getNotchSizeAtVivo(activity);
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNotchSize --> execution time : (" + delta + "ms)");
                    }
                    return notchSizeAtVivo;
                }
            case DEVICE_BRAND_HONOR:
                {
                    int notchSizeAtHuawei = getNotchSizeAtHuawei(activity);
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNotchSize --> execution time : (" + delta + "ms)");
                    }
                    return notchSizeAtHuawei;
                }
            case DEVICE_BRAND_XIAOMI:
            default:
                {
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNotchSize --> execution time : (" + delta + "ms)");
                    }
                    return 0;
                }
        }
    }

    /**
     * Returns the window's DisplayCutout rather than a boolean, and hasNotchScreen treats any
     * non-null result as a notch. Below API 28 (P) it returns null. It also returns null when
     * getRootWindowInsets is null, as it is before the decor view is attached, so a call made that
     * early reports no cutout.
     */
    private static DisplayCutout isAndroidP(Activity activity) {
        long start = System.currentTimeMillis();
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/isAndroidP --> execution time : (" + delta + "ms)");
                    }
                    return displayCutout;
                }
            }
        }
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/isAndroidP --> execution time : (" + delta + "ms)");
        }
        return null;
    }

    /**
     * Reads an integer system property through the hidden
     * android.os.SystemProperties.getInt(String, int), passing 0 as the default. The read runs
     * only when isXiaomi is true; on other devices, and on any reflection failure, the result
     * stays 0, so callers cannot tell an absent property from one set to 0.
     */
    private static int getInt(String key, Activity activity) {
        long start = System.currentTimeMillis();
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                // Loaded by name through the activity's class loader because the class is not part
                // of the public SDK.
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");

                //参数类型
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = key;
                params[1] = 0;
                // The class object is passed as the receiver; Method.invoke ignores the receiver
                // for a static method.
                result = (int) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {

            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (IllegalArgumentException e) {

            } catch (InvocationTargetException e) {

            }
        }
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/getInt --> execution time : (" + delta + "ms)");
        }
        return result;
    }

    /**
     * @desc : 获取华为刘海屏的尺寸
     * @param: [context]
     */
    public static int getNotchSizeAtHuawei(Context context) {
        long start = System.currentTimeMillis();
        // Default value kept when reflection fails; because element 1 is read below, any caught
        // failure yields a height of 0.
        int[] notchSize = {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The returned array is used as a pair whose second element becomes the result, e.g.
            // {100, 80} gives 80.
            notchSize = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("NotchScreenUtil", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchScreenUtil", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchScreenUtil", "getNotchSize Exception");
        }
        int notchSizeHeight = notchSize[1];
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/getNotchSizeAtHuawei --> execution time : (" + delta + "ms)");
        }
        return notchSizeHeight;
    }

    /**
     * @desc : 获取OPPO刘海屏的尺寸
     * @param: []
     */
    public static int getNotchSizeAtOppo() {
        // Returns a fixed 80 without querying the device; the timing here covers only two clock
        // reads.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/getNotchSizeAtOppo --> execution time : (" + delta + "ms)");
        }
        return 80;
    }

    /**
     * @desc : 获取Vivo刘海屏的尺寸
     * @param: [context]
     */
    public static int getNotchSizeAtVivo(Context context) {
        long start = System.currentTimeMillis();
        // A fixed 32 dp converted by PixUtils.dp2px, so the result depends on that conversion and
        // not on the device's actual cutout; the context argument is not read.
        int notchHeight = PixUtils.dp2px(32);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/getNotchSizeAtVivo --> execution time : (" + delta + "ms)");
        }
        return notchHeight;
    }

    /**
     * @desc : 华为是否有刘海
     * @return boolean
     */
    private static boolean hasNotchAtHuawei(Context context) {
        long start = System.currentTimeMillis();
        // Any failure, including the class being absent on other devices, leaves false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/hasNotchAtHuawei --> execution time : (" + delta + "ms)");
        }
        return ret;
    }

    /**
     * @desc : Vivo是否有刘海
     * @return boolean
     */
    private static boolean hasNotchAtVivo(Context context) {
        long start = System.currentTimeMillis();
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Passes the VIVO_NOTCH flag to the static isFeatureSupport(int); a missing class or
            // method is caught below and gives false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Exception e) {
        }
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/hasNotchAtVivo --> execution time : (" + delta + "ms)");
        }
        return ret;
    }

    /**
     * @desc : OPPO是否有刘海
     * @return boolean
     */
    private static boolean hasNotchAtOPPO(Context context) {
        long start = System.currentTimeMillis();
        PackageManager packageManager = context.getPackageManager();
        // A plain PackageManager feature query, so neither reflection nor exception handling is
        // needed; the result is false wherever the feature string is not declared.
        boolean hasSystemFeature = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/hasNotchAtOPPO --> execution time : (" + delta + "ms)");
        }
        return hasSystemFeature;
    }

    /**
     * @desc : 判断是否小米手机
     * @return boolean
     */
    private static boolean isXiaomi() {
        long start = System.currentTimeMillis();
        // Exact, case-sensitive match on Build.MANUFACTURER, unlike getDeviceBrand, which
        // uppercases Build.BRAND and matches substrings; a manufacturer string of "xiaomi" is
        // false here.
        boolean xiaomi = Build.MANUFACTURER != null && Build.MANUFACTURER.equals("Xiaomi");
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/isXiaomi --> execution time : (" + delta + "ms)");
        }
        return xiaomi;
    }

    /**
     * @desc : 获取当前手机厂商
     * @return int
     */
    public static int getDeviceBrand() {
        long start = System.currentTimeMillis();
        // Normalizes Build.BRAND by trimming and uppercasing it, so " Honor " becomes "HONOR"
        // before the substring tests.
        String BRAND = Build.BRAND.trim().toUpperCase();
        // The tests run in this order and the first match wins, e.g. "HUAWEI-HONOR" gives
        // DEVICE_BRAND_HUAWEI. A brand matching none of them falls through to 0.
        if (BRAND.contains("HUAWEI")) {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/getDeviceBrand --> execution time : (" + delta + "ms)");
            }
            return DEVICE_BRAND_HUAWEI;
        } else if (BRAND.contains("OPPO")) {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/getDeviceBrand --> execution time : (" + delta + "ms)");
            }
            return DEVICE_BRAND_OPPO;
        } else if (BRAND.contains("VIVO")) {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/getDeviceBrand --> execution time : (" + delta + "ms)");
            }
            return DEVICE_BRAND_VIVO;
        } else if (BRAND.contains("XIAOMI")) {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/getDeviceBrand --> execution time : (" + delta + "ms)");
            }
            return DEVICE_BRAND_XIAOMI;
        } else if (BRAND.contains("HONOR")) {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/getDeviceBrand --> execution time : (" + delta + "ms)");
            }
            return DEVICE_BRAND_HONOR;
        } else {
            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/getDeviceBrand --> execution time : (" + delta + "ms)");
            }
            return 0;
        }
    }

    /**
     * 动态获取状态栏高度
     */
    public static int getHeight(Activity context) {
        long start = System.currentTimeMillis();
        // The notch check runs first so that the brand-based value from getNotchSize is used only
        // when some probe found a notch; otherwise notchSize stays 0.
        boolean hasNotchScreen = hasNotchScreen(context);
        int notchSize = 0;
        if (hasNotchScreen) {
            notchSize = getNotchSize(context);
        } else {
            notchSize = 0;
        }
        int result = 0;

        // The notch size is only added when the status bar height is at most 60px (or unknown, then 60px is assumed)
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
            // Example: a 48px bar with a notch size of 80 gives 128; a 63px bar stays 63 even on a
            // notched device; with no resource and no notch the result is 60.
            if (result <= 60) {
                result = result + notchSize;
            }
        } else {
            result = 60 + notchSize;
        }

        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/getHeight --> execution time : (" + delta + "ms)");
        }
        return result;
    }

    public static int getNavigationBarHeight(Activity activity) {
        long start = System.currentTimeMillis();
        // API 17 is the first level with Display.getRealSize.
        if (Build.VERSION.SDK_INT >= 17) {

            Display display = activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            // getSize gives the area available to the app and getRealSize gives the full panel
            // including system decorations; their height difference is taken as the space a
            // navigation bar uses.
            display.getSize(size);

            display.getRealSize(realSize);

            {
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                // navigation_bar_height is the platform's configured bar size, read whether or not
                // a bar is currently shown.
                int navigationBarHeight = resources.getDimensionPixelSize(resourceId);

                isOpen(activity);

                // Allows a 10px tolerance below the configured height. Example: with a bar of 126,
                // a real height of 2340 and an app height of 2214, 126 > 116 and 126 is returned;
                // equal heights give 0 > 116, which is false, so 0 is returned.
                if (realSize.y - size.y > navigationBarHeight - 10) {
                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNavigationBarHeight --> execution time : (" + delta + "ms)");
                    }
                    return navigationBarHeight;
                }

                long end = System.currentTimeMillis();
                long delta = end - start;
                if (delta > 500L) {
                    System.out.println("com/vellalor/util/NotchUtil/getNavigationBarHeight --> execution time : (" + delta + "ms)");
                }
                return 0;
            }
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            {
                // Below API 17 an on-screen bar is assumed only when the device has neither a
                // permanent menu key nor a back key, and then the configured height is returned.
                if (!hasMenuKey && !hasBackKey) {
                    Resources resources = activity.getResources();
                    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    int navigationBarHeight = resources.getDimensionPixelSize(resourceId);

                    long end = System.currentTimeMillis();
                    long delta = end - start;
                    if (delta > 500L) {
                        System.out.println("com/vellalor/util/NotchUtil/getNavigationBarHeight --> execution time : (" + delta + "ms)");
                    }
                    return navigationBarHeight;
                }

                long end = System.currentTimeMillis();
                long delta = end - start;
                if (delta > 500L) {
                    System.out.println("com/vellalor/util/NotchUtil/getNavigationBarHeight --> execution time : (" + delta + "ms)");
                }
                return 0;
            }
        }
    }

    public static boolean isHUAWEI() {
        long start = System.currentTimeMillis();
        // Exact, case-sensitive comparison with Build.MANUFACTURER; getDeviceBrand instead matches
        // a substring of the uppercased Build.BRAND.
        boolean huawei = Build.MANUFACTURER.equals("HUAWEI");
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/isHUAWEI --> execution time : (" + delta + "ms)");
        }
        return huawei;
    }

    public static boolean checkDeviceHasNavigationBar(Context activity) {

        long start = System.currentTimeMillis();
        boolean hasNavigationBar = false;
        try {
            Resources rs = activity.getResources();
            // Starts from the platform's config_showNavigationBar boolean; if that resource is
            // absent, hasNavigationBar stays false.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                // The qemu.hw.mainkeys system property overrides the resource: "1" forces false
                // and "0" forces true. Any other value, or a failed lookup caught below, keeps the
                // resource value.
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 500L) {
            System.out.println("com/vellalor/util/NotchUtil/checkDeviceHasNavigationBar --> execution time : (" + delta + "ms)");
        }
        return hasNavigationBar;
    }

    public static boolean isOpen(Activity activity) {
        long start = System.currentTimeMillis();
        // On API 17 and later, reports whether the real display height differs from the height
        // visible to the app. Unlike getNavigationBarHeight there is no tolerance, so a difference
        // of even 1px returns true.
        if (Build.VERSION.SDK_INT >= 17) {

            Display display = activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);

            display.getRealSize(realSize);

            long end = System.currentTimeMillis();
            long delta = end - start;
            if (delta > 500L) {
                System.out.println("com/vellalor/util/NotchUtil/isOpen --> execution time : (" + delta + "ms)");
            }
            return realSize.y != size.y;
        } else {
            // Below API 17 it uses the same key heuristic as getNavigationBarHeight: a permanent
            // menu key or a back key means no on-screen bar.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (hasMenuKey || hasBackKey) {
                long end = System.currentTimeMillis();
                long delta = end - start;
                if (delta > 500L) {
                    System.out.println("com/vellalor/util/NotchUtil/isOpen --> execution time : (" + delta + "ms)");
                }
                return false;
            } else {
                long end = System.currentTimeMillis();
                long delta = end - start;
                if (delta > 500L) {
                    System.out.println("com/vellalor/util/NotchUtil/isOpen --> execution time : (" + delta + "ms)");
                }
                return true;
            }
        }
    }
}
