/*
 * Converts density-independent values to pixels, reads screen, status bar and navigation bar
 * sizes, and fits one aspect ratio inside another. Most methods read the application's resources
 * obtained through AppUtils; getStatusBarHeight and getScreenSize use the caller's Context
 * instead. The navigation bar height is cached in a static field after its first successful
 * lookup. Each method prints its elapsed time to standard output when it exceeds 500 ms and
 * returns the same result either way.
 */
package com.vellalor.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具类
 */

public class PixUtils {

    /**
     * Convert Dp to Pixel
     */
    public static int getPxByDp(float dpValue) {
        long start=System.currentTimeMillis();
        final float scale = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28.0, giving 28 rather than 27.
        int px = (int) (dpValue * scale + 0.5f);
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/getPxByDp --> execution time : ("+(end - start)+"ms)");
            return px;
        }
        return px;
    }

    /**
     * dp转成px
     *
     * @param dp 转换的数值
     * @return
     */
    public static int dp2px(int dp) {
        long start=System.currentTimeMillis();
        float scale = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        // Same rounding as getPxByDp, but for whole dp values: 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5.
        int px = (int) (dp * scale + 0.5f);
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/dp2px --> execution time : ("+(end - start)+"ms)");
            return px;
        }
        return px;
    }

    /**
     * 屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        long start=System.currentTimeMillis();
        // Width in pixels taken from the application's resources rather than from any Activity
        // window.
        int width = AppUtils.getApplication().getResources().getDisplayMetrics().widthPixels;
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/getScreenWidth --> execution time : ("+(end - start)+"ms)");
            return width;
        }
        return width;
    }

    /**
     * 屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        long start=System.currentTimeMillis();
        int height = AppUtils.getApplication().getResources().getDisplayMetrics().heightPixels;
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/getScreenHeight --> execution time : ("+(end - start)+"ms)");
            return height;
        }
        return height;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        long start=System.currentTimeMillis();
        int result = 0;
        try {
            // Reaches the platform's internal dimen class by reflection and reads its static
            // status_bar_height field to get a resource id. The instance created is only passed to
            // Field.get, which ignores it for a static field. Any failure is logged and leaves the
            // result at 0.
            Class mClazz = Class.forName("com.android.internal.R$dimen");
            Object object = mClazz.newInstance();
            int height = (Integer) mClazz.getField("status_bar_height")
                    .get(object);
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/getStatusBarHeight --> execution time : ("+(end - start)+"ms)");
            return result;
        }
        return result;
    }

    /**
     * 获取屏幕宽高
     *
     * @param context
     * @return 宽高数组
     */
    public static int[] getScreenSize(Context context) {
        long start=System.currentTimeMillis();
        int[] wh = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills dm from the default display; wh[0] holds the width and wh[1] the
        // height, in pixels.
        windowManager.getDefaultDisplay().getMetrics(dm);
        wh[0] = dm.widthPixels;
        wh[1] = dm.heightPixels;
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/getScreenSize --> execution time : ("+(end - start)+"ms)");
            return wh;
        }
        return wh;
    }

    /**
     * 计算在边界宽高内按目标宽高比缩放后的宽高
     *
     * @param borderWidth  边界宽
     * @param borderHeight 边界高
     * @param limitWidth   目标比例的宽
     * @param limitHeight  目标比例的高
     * @return 宽高数组
     */
    public static int[] scaledSize(int borderWidth, int borderHeight, int limitWidth, int limitHeight) {
        long start=System.currentTimeMillis();
        int width = borderWidth;
        int height = borderHeight;

        // Compares aspect ratios. When the target ratio is narrower than the border, the height is
        // kept and the width shrinks; otherwise the width is kept and the height shrinks. For
        // example, a 1080x1920 border with 16:9 gives 1080 x (int)(1080/1.778) = 607, and a
        // 1920x1080 border with 3:4 gives 810 x 1080.
        float bRatio = (float) borderWidth / borderHeight;
        float lRatio = (float) limitWidth / limitHeight;

        if (lRatio < bRatio) {
            width = (int) (borderHeight * lRatio);
        } else {
            height = (int) (borderWidth / lRatio);
        }
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/scaledSize --> execution time : ("+(end - start)+"ms)");
            return new int[]{width, height};
        }

        return new int[]{width, height};
    }

    public static int getNavigationBarHeight() {
        long start=System.currentTimeMillis();
        // A cached 0 counts as not yet loaded, so if the lookup itself yields 0, it is repeated on
        // every call.
        if (navigationBarHeight != 0){
            long end= System.currentTimeMillis();
            if(end - start >500){
                System.out.println("com/vellalor/util/PixUtils/getNavigationBarHeight --> execution time : ("+(end - start)+"ms)");
                return navigationBarHeight;
            }
            return navigationBarHeight;
        }

        Resources resources = AppUtils.getApplication().getResources();
        // Looks up the platform's navigation_bar_height dimen by name. getIdentifier returns 0
        // when no such resource exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/PixUtils/getNavigationBarHeight --> execution time : ("+(end - start)+"ms)");
            return navigationBarHeight;
        }
        return navigationBarHeight;

    }

    /**
     * Cache for getNavigationBarHeight, shared by all callers for the life of the process; 0 means
     * not yet fetched.
     */
    private static int navigationBarHeight = 0;
}
