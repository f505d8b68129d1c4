/*
 * Detects the soft keyboard showing or hiding for an Activity by checking the decor view's visible
 * window height on every global layout pass. The constructor registers the layout callback, and
 * the static setListener builds an instance and installs the callback interface through the
 * private setter. The first height seen becomes the baseline. A later change of more than 200
 * pixels reports the difference to keyBoardShow or keyBoardHide and becomes the new baseline. Each
 * method and the callback print their running time when it exceeds 500 ms.
 */
package com.vellalor.im.widget.tencentim.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/*
 * @packageName com.vellalor.im.widget.tencentim.widget
 * @description 软键盘监听
 */

public class SoftKeyBoardListener {
    //Activity根布局
    private View rootView;
    //Activity根布局高度
    int rootViewVisibleHeight;

    //监听接口
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * 构造方法，接收Activity
     * @param activity
     */
    public SoftKeyBoardListener(Activity activity) {
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();
        //Activity根视图绑定全局布局变化事件
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Timing start; every return path below prints the elapsed time only when it is over
            // 500 ms.
            long currentTimeMillisstart = System.currentTimeMillis();
            Rect r = new Rect();
            //获取根视图可视区域
            rootView.getWindowVisibleDisplayFrame(r);
            //获取此时可视得内容区域高度
            int visibleHeight = r.height();
            // Prints the visible height on every layout pass.
            System.out.println("" + visibleHeight);
            //若记录的可视高度为0，说明尚未初始化，直接记录最新的可视高度
            if (rootViewVisibleHeight == 0) {
                // The first pass only stores the baseline and reports nothing.
                rootViewVisibleHeight = visibleHeight;
                long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/lambda$new$0 --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
                return;
            }

            //若根视图可视高度没有改变，不做任何处理
            if (rootViewVisibleHeight == visibleHeight) {
                long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/lambda$new$0 --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
                return;
            }

            //根视图可视高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                // For example, baseline 1920 and visible 1100 give a drop of 820, so
                // keyBoardShow(820) runs and the baseline becomes 1100. With no listener set, the
                // call is skipped but the baseline still updates.
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/lambda$new$0 --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
                return;
            }

            //根视图可视高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                // This mirrors the show case: a rise from 1100 back to 1920 gives
                // keyBoardHide(820).
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/lambda$new$0 --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
                return;
            }

            // A change of 200 or less in either direction, such as 1920 to 1770, reports nothing
            // and leaves the baseline as it was. A later change is then measured against the old
            // value.
            long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/lambda$new$0 --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
        });
    }

    /**
     * 设置键盘监听
     * @param onSoftKeyBoardChangeListener
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        long currentTimeMillisstart = System.currentTimeMillis();
        // The layout callback reads this field on each pass.
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
        long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/setOnSoftKeyBoardChangeListener --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
    }

    /**
     * 设置监听的类调用
     * @param activity
     * @param onSoftKeyBoardChangeListener
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        long currentTimeMillisstart = System.currentTimeMillis();
        // Each call builds a new instance and registers one more layout listener on the decor
        // view, so two calls for one Activity give two separate callbacks.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
        long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/SoftKeyBoardListener/setListener --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
    }

    /**
     * 自定义接口
     */
    public interface OnSoftKeyBoardChangeListener {
        /**
         * height is how many pixels the visible height shrank by.
         */
        void keyBoardShow(int height);//键盘显示

        /**
         * height is how many pixels the visible height grew by.
         */
        void keyBoardHide(int height);//键盘隐藏
    }


}
