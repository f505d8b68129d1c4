package com.vellalor.ihome.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vellalor.ui.NestedScrollLayout;

/**
 * The home tab's scroll view: the shared NestedScrollLayout (header above, content feed below).
 */
public class HomeNestedScrollLayout extends NestedScrollLayout {

    public HomeNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
