/*
 * Text view whose rounded background is managed by a RoundViewDelegate that reads the same
 * attributes. Measuring can be forced square from the last laid-out size. Every layout ends by
 * either setting the corner radius to half the height or having the delegate set its selector.
 * Overridden methods print their time to standard output when a call exceeds 500 ms.
 */
package com.vellalor.ui.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundTextView extends AppCompatTextView {

    private RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        // Both shorter constructors chain here with null attributes or a 0 default style, so the
        // delegate is built exactly once per instance.
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        long start = System.currentTimeMillis();
        RoundViewDelegate result = delegate;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundTextView/getDelegate --> execution time : (" + elapsed + "ms)");
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        // A fresh view has size 0 and measures normally; if the delegate asks for equal sides, a
        // 200x60 view is then measured as exactly 200 by 200.
        if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundTextView/onMeasure --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        long start = System.currentTimeMillis();
        super.onLayout(changed, left, top, right, bottom);

        // Layout sets the bounds before onLayout runs, so getHeight is already current; a height
        // of 37 gives a radius of 18.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.setBgSelector();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundTextView/onLayout --> execution time : (" + elapsed + "ms)");
        }
    }
}
