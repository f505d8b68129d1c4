package com.vellalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView over a header and a content part (the first and the last child of its one
 * child): the content gets the layout's own height, so a list inside it (a pager of lists) scrolls
 * on its own, and a scroll up that starts in that list first scrolls the header away.
 */
public class NestedScrollLayout extends NestedScrollView {

    public NestedScrollLayout(Context context) {
        super(context);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View content() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return null;
        ViewGroup child = (ViewGroup) getChildAt(0);
        return child.getChildCount() < 2 ? null : child.getChildAt(child.getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        if (content != null && getMeasuredHeight() > 0 && content.getLayoutParams().height != getMeasuredHeight()) {
            content.getLayoutParams().height = getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        View content = content();
        int header = content == null ? 0 : content.getTop();
        if (dy > 0 && getScrollY() < header) {
            int by = Math.min(dy, header - getScrollY());
            scrollBy(0, by);
            consumed[1] = by;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
