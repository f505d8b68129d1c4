/*
 * A CustomViewPager whose touch handlers return false without calling super, so the ViewPager's
 * own drag handling never runs and it neither intercepts nor consumes touches.
 */
package com.vellalor.buis_main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vellalor.ui.viewpager.CustomViewPager;

public class MainPagerNoScroll extends CustomViewPager {
    public MainPagerNoScroll(Context context) {
        super(context);
    }

    public MainPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置不能左右滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/buis_main/ui/MainPagerNoScroll/onInterceptTouchEvent --> execution time : (" + elapsed
                    + "ms)");
        }
        // Returning false leaves events to child views instead of taking them for a swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/buis_main/ui/MainPagerNoScroll/onTouchEvent --> execution time : (" + elapsed + "ms)");
        }
        // Returning false without calling super means the pager does not consume the gesture.
        return false;
    }
}
