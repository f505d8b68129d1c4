package com.vellalor.ui.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a line of text that says whether letting go refreshes or a
 * refresh is running.
 */
public class CustomRefreshHeader extends TextView implements RefreshHeader {

    public CustomRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        onRefreshing(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        setText(refreshing ? "正在刷新..." : "释放立即刷新");
    }
}
