/*
 * A ScrollView whose measured height is capped by the maxHeight styleable attribute. The cap is
 * read once in the constructor and applied on every measure pass by replacing the parent's height
 * constraint.
 */
package com.vector.update_app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralnolio.buis_update.R;

/**
 * 带有最大高度的ScrollView
 */

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        // If the attribute is absent, the field's current value, 0, is used as the default.
        maxHeight = arr.getDimensionPixelSize(R.styleable.MyScrollView_maxHeight, maxHeight);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded: with maxHeight 300px, 500px of content measures
        // 300 and 200px measures 200.
        int maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
    }
}
