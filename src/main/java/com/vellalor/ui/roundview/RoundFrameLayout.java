/*
 * Frame layout whose rounded-corner and background handling is handed to a RoundViewDelegate built
 * from the same XML attributes. Measuring can force equal width and height. After each layout the
 * delegate receives either half the height as its corner radius or a call to set its selector.
 * Overridden methods print their time to standard output when a call exceeds 500 ms.
 */
package com.vellalor.ui.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private RoundViewDelegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Built once the FrameLayout is constructed; onMeasure and onLayout dereference this field
        // without a null check.
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        long start = System.currentTimeMillis();
        RoundViewDelegate result = delegate;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundFrameLayout/getDelegate --> execution time : (" + elapsed + "ms)");
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        // getWidth and getHeight are the sizes from the last layout, so on the first pass both are
        // 0 and the incoming specs are used.
        if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            // For a 120x80 view, max is 120 and both dimensions are measured as exactly 120.
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundFrameLayout/onMeasure --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        long start = System.currentTimeMillis();
        super.onLayout(changed, left, top, right, bottom);

        if (delegate.isRadiusHalfHeight()) {
            // Integer division: a height of 75 gives a radius of 37.
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.setBgSelector();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundFrameLayout/onLayout --> execution time : (" + elapsed + "ms)");
        }
    }
}
