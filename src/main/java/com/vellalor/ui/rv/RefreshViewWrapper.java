/*
 * Adapts a SmartRefreshLayout to the IRefreshLayout interface, so callers drive pull-to-refresh
 * through setRefreshing, setEnabled and setRefreshListener. The constructor hooks the layout's
 * refresh callback once. That callback forwards each user pull to whatever listener is stored at
 * that moment, so the listener may be set or replaced after construction. Only pull-down refresh
 * is enabled, and load-more is switched off. The methods and the callback time themselves and
 * print the elapsed time when it exceeds 500 ms.
 */
package com.vellalor.ui.rv;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshViewWrapper implements IRefreshLayout {

    private SmartRefreshLayout smartRefreshLayout;

    private OnRefreshListener refreshListener;

    public RefreshViewWrapper(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
        	long start = System.currentTimeMillis();
            // Reading the field into a local means the null check and the call use the same
            // listener. With no listener set, a pull reaches no caller code, and the argument
            // passed is always true.
            OnRefreshListener listener = refreshListener;
            if (listener != null) listener.onRefresh(true);
            
            long end = System.currentTimeMillis();
            if ((end - start) > 500) {
                System.out.println("com/vellalor/ui/rv/RefreshViewWrapper/lambda$new$0 --> execution time : (" + (end - start) + "ms)");
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
	public void setRefreshing(boolean isRefresh) {
		long start = System.currentTimeMillis();
        // true asks the layout to start refreshing by itself, and false ends a refresh that is
        // running, whether a pull or autoRefresh started it.
        if (isRefresh) smartRefreshLayout.autoRefresh();
        else smartRefreshLayout.finishRefresh();
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/rv/RefreshViewWrapper/setRefreshing --> execution time : (" + (end - start) + "ms)");
        }
	}

    @Override
	public void setEnabled(boolean enable) {
		long start = System.currentTimeMillis();
        smartRefreshLayout.setEnabled(enable);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/rv/RefreshViewWrapper/setEnabled --> execution time : (" + (end - start) + "ms)");
        }
	}

    @Override
	public void setRefreshListener(OnRefreshListener refreshListener) {
		long start = System.currentTimeMillis();
        this.refreshListener = refreshListener;
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/rv/RefreshViewWrapper/setRefreshListener --> execution time : (" + (end - start) + "ms)");
        }
	}
}
