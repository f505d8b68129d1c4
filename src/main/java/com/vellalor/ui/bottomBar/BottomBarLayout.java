package com.vellalor.ui.bottomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar over its BottomBarItem children, bound to a ViewPager: the pager's page is the
 * selected item. A tap on an item (or setCurrentItem) asks the listener to switch the pager, so
 * the listener may hold a tab back; with no listener the pager switches at once.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        /** The pager has come to currentPosition, from previousPosition. */
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);

        /** An item was chosen: switch the pager to it (or not). */
        void setCurrentItem(int item, boolean smoothScroll);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private boolean smoothScroll;
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) continue;
            final int position = items.size();
            items.add((BottomBarItem) child);
            child.setOnClickListener(v -> setCurrentItem(position));
        }
        showSelected();
    }

    public void setViewPager(ViewPager viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        if (viewPager == null) return;
        currentItem = viewPager.getCurrentItem();
        showSelected();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Chooses an item as a tap on it does. */
    public void setCurrentItem(int item) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.setCurrentItem(item, smoothScroll);
        } else if (viewPager != null) {
            viewPager.setCurrentItem(item, smoothScroll);
        } else {
            select(item);
        }
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) return;
        int previous = currentItem;
        currentItem = position;
        showSelected();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), previous, position);
        }
    }

    private void showSelected() {
        for (int i = 0; i < items.size(); i++) items.get(i).setSelected(i == currentItem);
    }
}
