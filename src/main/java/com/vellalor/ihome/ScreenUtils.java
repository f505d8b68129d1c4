/*
 * Caches the display's pixel width, height and density in static fields, and derives dp-to-pixel
 * conversions and grid cell widths from them. init must run first. Until then every field is zero,
 * so dp2px returns 0 and each grid width is 0.
 */
package com.vellalor.ihome;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

/**
 * Each method reports calls slower than 500 ms.
 */
public class ScreenUtils {
    private static float mDensity;
    private static int mScreenWidth;
    private static int mScreenHeight;
    private static Context context;

    public static void init(@NonNull Context mContext) {
        long start = System.currentTimeMillis();
        context = mContext;
        // The values come from the given context's current display metrics and stay cached, so
        // later changes such as rotation are missed until init runs again.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        mDensity = displayMetrics.density;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/ScreenUtils/init --> execution time : (" + cost + "ms)");
        }
    }

    public static int dp2px(int dp) {
        long start = System.currentTimeMillis();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        int px = (int) (dp * mDensity + 0.5f);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/ScreenUtils/dp2px --> execution time : (" + cost + "ms)");
        }
        return px;
    }

    public static int getGridWidthSplit3() {
        long start = System.currentTimeMillis();
        // Reserves 50 dp of spacing and divides the rest by three. On a 1080 px screen at density
        // 3 this is 1080 − 150 = 930, so each cell is 310.
        int width = (mScreenWidth - dp2px(50)) / 3;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/ScreenUtils/getGridWidthSplit3 --> execution time : (" + cost + "ms)");
        }
        return width;
    }

    public static int getGridWidthSplit2() {
        long start = System.currentTimeMillis();
        // Reserves 32 dp, so the same screen gives (1080 − 96) / 2 = 492.
        int width = (mScreenWidth - dp2px(32)) / 2;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/ScreenUtils/getGridWidthSplit2 --> execution time : (" + cost + "ms)");
        }
        return width;
    }
    public static int getGridWidthSplit7() {
        long start = System.currentTimeMillis();
        // Over seven cells, 930 / 7 truncates to 132, which leaves 6 px unused.
        int width = (mScreenWidth - dp2px(50)) / 7;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/ScreenUtils/getGridWidthSplit7 --> execution time : (" + cost + "ms)");
        }
        return width;
    }
}
