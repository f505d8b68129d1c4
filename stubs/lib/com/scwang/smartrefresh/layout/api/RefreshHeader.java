package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's header: the view shown above the content while pulled
 * or refreshing, told when refreshing starts and ends.
 */
public interface RefreshHeader {

    View getView();

    void onRefreshing(boolean refreshing);
}
