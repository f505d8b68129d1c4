package com.vellalor.ui.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns RecyclerView scrolls into onScrollStatus: the direction, the first and last completely
 * visible positions and the visible count (for linear layouts, grids included).
 */
public abstract class RVScrollListener extends RecyclerView.OnScrollListener implements IOnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScroll(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            onScrollStatus(dy > 0, linear.findFirstCompletelyVisibleItemPosition(),
                    linear.findLastCompletelyVisibleItemPosition(), linear.getChildCount());
        }
    }
}
