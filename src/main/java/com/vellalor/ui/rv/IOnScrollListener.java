/*
 * Receives scroll events forwarded by the refresh manager: direction with completely visible
 * positions, and raw deltas.
 */
package com.vellalor.ui.rv;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnScrollListener {

    void onScrollStatus(boolean isDownDirection, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition, int visibleItemCount);

    void onScroll(RecyclerView recyclerView, int dx, int dy);
}
