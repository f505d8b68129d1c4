/*
 * Shows one dot per page in a horizontal row and marks the current page's dot as selected.
 * setIndicatorCount rebuilds the dots, and setCurrentIndicator moves the selection.
 */
package com.vellalor.ihome.widget.pageMenuLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vellalor.ihome.R;

/**
 * A row of dots, one a page; the current page's dot is the selected one.
 */
public class PageSlideIndicatorView extends LinearLayout {

    public PageSlideIndicatorView(Context context) {
        this(context, null);
    }

    public PageSlideIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorCount(int count) {
        removeAllViews();
        // Six dp in pixels. Example: at density 3 each dot is 18 px with 9 px margins on both
        // sides, so neighbouring dots are 18 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setBackgroundResource(R.drawable.home_indicator_dot);
            addView(dot, params);
        }
        // A rebuild always starts with the first dot selected.
        setCurrentIndicator(0);
    }

    public void setCurrentIndicator(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside 0 to count-1 leaves no dot selected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
