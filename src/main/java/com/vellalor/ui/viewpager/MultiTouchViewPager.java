/*
 * Extends ViewPager so that an IllegalArgumentException raised inside the three touch entry points
 * never escapes; dispatchTouchEvent also absorbs ArrayIndexOutOfBoundsException. Each swallowed
 * exception becomes a false return, reporting the event as not handled. Each override also prints
 * its run time when it exceeds 500 ms.
 */
package com.vellalor.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * description  可多指触控的ViewPager
 */
public class MultiTouchViewPager extends ViewPager {
    /**
     * Code-only constructor; the pager starts with default attributes.
     */
    public MultiTouchViewPager(Context context) {
        super(context);
    }

    /**
     * Layout-inflation constructor that passes the XML attributes straight to ViewPager.
     */
    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long sysStartTimeMillis = System.currentTimeMillis();
        try {
            boolean temp = super.onTouchEvent(event);
            long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
            if (sysTimeUsed > 500) {
                System.out.println("com/vellalor/ui/viewpager/MultiTouchViewPager/onTouchEvent --> execution time : (" + sysTimeUsed + "ms)");
            }
            return temp;
        } catch (IllegalArgumentException ex) {
            // After the stack trace prints, control falls through to a false return, so this
            // gesture event counts as not consumed.
            ex.printStackTrace();

        }
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MultiTouchViewPager/onTouchEvent --> execution time : (" + sysTimeUsed + "ms)");
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        long sysStartTimeMillis = System.currentTimeMillis();
        try {
            boolean temp = super.onInterceptTouchEvent(event);
            long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
            if (sysTimeUsed > 500) {
                System.out.println("com/vellalor/ui/viewpager/MultiTouchViewPager/onInterceptTouchEvent --> execution time : (" + sysTimeUsed + "ms)");
            }
            return temp;
        } catch (IllegalArgumentException ex) {
            // Same fallback for interception: returning false leaves the event with the child
            // views instead of the pager taking over the gesture.
            ex.printStackTrace();
        }
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MultiTouchViewPager/onInterceptTouchEvent --> execution time : (" + sysTimeUsed + "ms)");
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        long sysStartTimeMillis = System.currentTimeMillis();
        try {
            boolean temp = super.dispatchTouchEvent(ev);
            long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
            if (sysTimeUsed > 500) {
                System.out.println("com/vellalor/ui/viewpager/MultiTouchViewPager/dispatchTouchEvent --> execution time : (" + sysTimeUsed + "ms)");
            }
            return temp;
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
        }
        // Here both exception types are dropped without logging. Reaching this point means super
        // threw, and false tells the parent the event was not handled.
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MultiTouchViewPager/dispatchTouchEvent --> execution time : (" + sysTimeUsed + "ms)");
        }
        return false;
    }


}
