/*
 * Abstracts the top pull-to-refresh view; the refresh manager registers as its listener and
 * toggles its state.
 */
package com.vellalor.ui.rv;

public interface IRefreshLayout {

    void setRefreshing(boolean refreshing);

    void setEnabled(boolean disableTopFresh);

    void setRefreshListener(OnRefreshListener onRefreshListener);

    public interface OnRefreshListener {
        void onRefresh(boolean disableTopFresh);
    }
}
