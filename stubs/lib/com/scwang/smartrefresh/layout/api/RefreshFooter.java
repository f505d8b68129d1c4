package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's footer.
 */
public interface RefreshFooter {

    View getView();
}
