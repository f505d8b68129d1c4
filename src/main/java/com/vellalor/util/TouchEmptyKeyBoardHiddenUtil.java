/*
 * Hides the soft keyboard when a short tap ends anywhere but on an EditText, given an activity's
 * touch events in order. ACTION_DOWN records a time in the instance. ACTION_UP walks the decor
 * view's tree in screen coordinates to find the view under the finger and keeps the keyboard if
 * that view is an EditText. Otherwise it hides the keyboard when the touch was quick enough or
 * timing is off. The rectangle, location array and down time are instance state, so one instance
 * should serve one event stream.
 */
package com.vellalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TouchEmptyKeyBoardHiddenUtil {


    /**
     * Scratch buffers refilled by judgeIsTouchInView for each view tested, so the tree walk
     * allocates nothing per view.
     */
    private int[] outLocation = new int[2];
    private Rect rect = new Rect();
    /**
     * Time of the last ACTION_DOWN; it starts at 0, so an ACTION_UP with no recorded down looks
     * like a very long press and, when checkTapTime is true, does not hide the keyboard.
     */
    private long currentTime;


    /**
     * @param checkTapTime 是否检查单击时长 来判断隐藏键盘
     * @param TapTimeout   单击点击时长
     */
    public void checkShouldHiddenKeyBoard(Activity mActivity, MotionEvent event, boolean checkTapTime, long TapTimeout) {
        long startTime = System.currentTimeMillis();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Other actions, such as MOVE and CANCEL, fall through with no effect.
            currentTime = System.currentTimeMillis();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            View decorView = mActivity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                View view = getTouchView(decorView, event);
                // Releasing over any EditText leaves the keyboard up, so tapping from one text
                // field to another doesn't close it.
                if (view != null && (view instanceof EditText)) {
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 500L) {
                        System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/checkShouldHiddenKeyBoard --> execution time : (" + endTime + "ms)");
                    }
                    return;
                }

                // With TapTimeout 100, a touch lifted 80 ms after going down hides the keyboard,
                // while one lifted after 300 ms, such as a scroll or long press, does not; with
                // checkTapTime false every non-EditText release hides it.
                if (System.currentTimeMillis() - currentTime <= TapTimeout || !checkTapTime) {
                    hideSoftKeyboard(mActivity);
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/checkShouldHiddenKeyBoard --> execution time : (" + endTime + "ms)");
        }
    }

    public void checkShouldHiddenKeyBoard(Activity mActivity, MotionEvent event, boolean checkTapTime) {
        long startTime = System.currentTimeMillis();
        // Uses the system tap timeout as the limit.
        checkShouldHiddenKeyBoard(mActivity, event, checkTapTime, ViewConfiguration.getTapTimeout());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/checkShouldHiddenKeyBoard --> execution time : (" + endTime + "ms)");
        }
    }

    public void checkShouldHiddenKeyBoard(Activity mActivity, MotionEvent event) {
        long startTime = System.currentTimeMillis();
        // Checks tap time by default.
        checkShouldHiddenKeyBoard(mActivity, event, true);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/checkShouldHiddenKeyBoard --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Depth-first from the last child to the first, so the topmost drawn child is tried first;
     * the first leaf containing the point wins. A group that
     * holds the point but has no matching child yields null, and the search moves on to its
     * siblings.
     */
    private View getTouchView(View parent, MotionEvent event) {
        long startTime = System.currentTimeMillis();
        // Children are searched only when the parent itself contains the point, which prunes whole
        // subtrees; this walk does not check visibility.
        if (judgeIsTouchInView(parent, event)) {
            if (!(parent instanceof ViewGroup)) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 500L) {
                    System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/getTouchView --> execution time : (" + endTime + "ms)");
                }
                return parent;
            }
            ViewGroup parent1 = (ViewGroup) parent;
            for (int i = parent1.getChildCount() - 1; i >= 0; i--) {
                View child = parent1.getChildAt(i);
                View targetView = getTouchView(child, event);
                if (targetView != null) {
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 500L) {
                        System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/getTouchView --> execution time : (" + endTime + "ms)");
                    }
                    return targetView;
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/getTouchView --> execution time : (" + endTime + "ms)");
        }
        return null;
    }

    private boolean judgeIsTouchInView(View view, MotionEvent event) {
        long startTime = System.currentTimeMillis();
        // getLocationOnScreen and getRawX/getRawY are both in screen coordinates, so nested
        // offsets and scrolling need no conversion.
        view.getLocationOnScreen(outLocation);
        rect.left = outLocation[0];
        rect.top = outLocation[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        // Rect.contains includes the left and top edges but not the right and bottom, and a view
        // with zero width or height never contains the point.
        boolean contains = rect.contains((int) event.getRawX(), (int) event.getRawY());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/judgeIsTouchInView --> execution time : (" + endTime + "ms)");
        }
        return contains;
    }

    public static void hideSoftKeyboard(Activity mActivity) {
        long startTime = System.currentTimeMillis();
        try {
            View currentFocus = mActivity.getCurrentFocus();
            // Without a focused view there is no window token to pass, so nothing is hidden;
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED in place.
            if (currentFocus != null) {
                ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // Exceptions are printed rather than rethrown, so the caller's touch handling
            // continues.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/TouchEmptyKeyBoardHiddenUtil/hideSoftKeyboard --> execution time : (" + endTime + "ms)");
        }
    }
}
