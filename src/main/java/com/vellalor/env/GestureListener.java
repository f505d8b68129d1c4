/*
 * Adapts Android gesture callbacks so that a single tap is forwarded to one FloatViewListener,
 * while every other gesture is ignored. A GestureDetector feeds MotionEvents into these methods;
 * only onSingleTapUp has behavior, and only once setSingleClickListener has stored a listener.
 * Each callback times its own body and prints its path when that exceeds 500 ms, and every boolean
 * callback returns false, so none reports the event as consumed.
 */
package com.vellalor.env;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vellalor.env.ui.widget.FloatViewListener;

public class GestureListener implements GestureDetector.OnGestureListener {


    /**
     * Receives singleClick on each tap; while it is null, taps do nothing.
     */
    private FloatViewListener singleClickListener;


    /**
     * Replaces any earlier listener; passing null turns tap forwarding off.
     */
    public void setSingleClickListener(FloatViewListener clickListener) {
        long startTime = System.currentTimeMillis();
        singleClickListener = clickListener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/setSingleClickListener --> " + "execution time : (" + costTime +
                            "ms)");
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/onDown --> " + "execution time : (" + costTime + "ms)");
        }


        // Returning false marks the down event unhandled, so GestureDetector.onTouchEvent returns
        // false for it.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/onShowPress --> " + "execution time : (" + costTime + "ms)");
        }

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        long startTime = System.currentTimeMillis();
        // The null check lets taps arrive before any listener is set without failing.
        if (singleClickListener != null) {
            singleClickListener.singleClick();
        }


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/onSingleTapUp --> " + "execution time : (" + costTime + "ms)");
        }


        // False is returned even after the listener ran, so the tap is not reported as consumed.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/onScroll --> " + "execution time : (" + costTime + "ms)");
        }


        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/onLongPress --> " + "execution time : (" + costTime + "ms)");
        }

    }

    /**
     * Flings are ignored regardless of velocity, like scrolls and long presses.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/GestureListener/onFling --> " + "execution time : (" + costTime + "ms)");
        }


        return false;
    }

}
