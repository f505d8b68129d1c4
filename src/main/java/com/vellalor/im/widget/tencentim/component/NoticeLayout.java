package com.vellalor.im.widget.tencentim.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The chat's notice bar (and its group-apply bar): a strip above the messages for a notice.
 */
public class NoticeLayout extends LinearLayout {

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
