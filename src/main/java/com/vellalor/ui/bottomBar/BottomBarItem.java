package com.vellalor.ui.bottomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tab of a BottomBarLayout: its title and icon (the layout's text and top drawable); the
 * chosen tab is the selected view, which the item's colour and drawable selectors show.
 */
public class BottomBarItem extends TextView {

    public BottomBarItem(Context context) {
        super(context);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
