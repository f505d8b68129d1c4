/*
 * Keeps a single listener of the nested type: setOnPageChangeListener replaces whatever listeners
 * the pager held.
 */
package com.vellalor.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that takes one page change listener of its own type.
 */
public class CustomViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Clearing removes every listener, including ones other code added, such as a
        // BottomBarLayout's page listener, so bind those afterwards.
        clearOnPageChangeListeners();
        addOnPageChangeListener(listener);
    }
}
