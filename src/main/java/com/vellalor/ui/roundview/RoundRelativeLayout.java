/*
 * Relative layout that gives a RoundViewDelegate its XML attributes, may force equal width and
 * height while measuring, and after each layout passes the delegate either half its height as
 * corner radius or a call to set its selector. Overridden methods print their time to standard
 * output when a call exceeds 500 ms.
 */
package com.vellalor.ui.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    private RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        long start = System.currentTimeMillis();
        RoundViewDelegate result = delegate;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundRelativeLayout/getDelegate --> execution time : (" + elapsed + "ms)");
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        // Unlike the other round views, this measures once with the incoming specs before the
        // branch below measures again, so every pass runs RelativeLayout's measuring twice.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The square test reads the sizes from the previous layout, not from the measurement just
        // taken, so it is skipped on the first pass, when both are 0.
        if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            // A 90x140 layout gives max 140, so both sides are measured as exactly 140.
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundRelativeLayout/onMeasure --> execution time : (" + elapsed
                    + "ms)");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        long start = System.currentTimeMillis();
        super.onLayout(changed, l, t, r, b);

        if (delegate.isRadiusHalfHeight()) {
            // A height of 48 gives a radius of 24; an odd height rounds down.
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.setBgSelector();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/roundview/RoundRelativeLayout/onLayout --> execution time : (" + elapsed + "ms)");
        }
    }
}
