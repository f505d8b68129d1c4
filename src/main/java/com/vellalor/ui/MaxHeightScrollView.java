/*
 * A scroll view that caps its own height. onMeasure replaces the parent's height constraint with
 * an AT_MOST spec at maxHeight, so shorter content wraps and longer content scrolls. The cap comes
 * from the max-height attribute, defaulting to half the screen height in pixels, and can be
 * changed later with setMaxHeight.
 */
package com.vellalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.UIMaxHeightScrollView);
        // The default is half the display height in pixels; a 1920px-tall screen gives 960.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.UIMaxHeightScrollView_uimhsv_max_height,
                getScreenHeight(getContext()) / 2);

        typedArray.recycle();
    }

    private int maxHeight;

    /**
     * 设置最大高度
     * @param dimension
     */
    public void setMaxHeight(int dimension) {
        long current = System.currentTimeMillis();

        maxHeight = dimension;
        // invalidate schedules a redraw, not a new measure pass, so the new cap is applied the
        // next time the view is measured.
        invalidate();

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/MaxHeightScrollView/setMaxHeight --> execution time : (" + ms + "ms)");
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long current = System.currentTimeMillis();

        // The parent's height spec is discarded entirely. The view may measure up to maxHeight
        // even when the parent offered less or asked for an exact height, and never taller than
        // maxHeight, even under an EXACTLY spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/MaxHeightScrollView/onMeasure --> execution time : (" + ms + "ms)");
        }


    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        long current = System.currentTimeMillis();

        // Reads the height from the resources of whatever context is passed in, in pixels.
        int height = context.getResources().getDisplayMetrics().heightPixels;

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/MaxHeightScrollView/getScreenHeight --> execution time : (" + ms + "ms)");
        }


        return height;
    }
}
