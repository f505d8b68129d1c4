/*
 * Extends the paged refresh manager so the list keeps one footer status item as its last row. A
 * first page replaces the data and then appends the footer bean; later pages are inserted just
 * before it. Each status change updates the bean and rebinds the last row. A footer retry click
 * resets the status before requesting again.
 */
package com.vellalor.ui.rv;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecycleViewBottomRefreshManager extends RecycleViewRefreshManager implements FooterHolder.IFooterListener {

    /**
     * The one footer object, appended only in addDataToTop; its status changes in place, then the
     * last row is rebound.
     */
    private FooterStatusBean mFooterStatusBean = new FooterStatusBean();
    private IBottomControl mBottomControl;

    /**
     * Instantiates a new Recycle view bottom refresh manager.
     *
     * @param context               context
     * @param recyclerView          the recycler view
     * @param dataOption            the data option
     * @param recycleViewAdapter    the recycle view adapter
     * @param refreshLayout         this is a top SwipeRefreshLayout
     * @param iRefreshManagerListener the refresh manager listener
     */
    public RecycleViewBottomRefreshManager(Context context, RecyclerView recyclerView, IDataOption dataOption, RecyclerView.Adapter recycleViewAdapter, IRefreshLayout refreshLayout, IRequestListener iRefreshManagerListener, IBottomControl control) {
        super(context, recyclerView, dataOption, recycleViewAdapter, refreshLayout, iRefreshManagerListener);
        this.mBottomControl = control;
        // Subscribes to footer callbacks such as onClickErrorTry; a null control throws here.
        control.addFooterListener(this);
    }

    /**
     * One BaseRVAdapter serves as data option, adapter and bottom control.
     */
    public RecycleViewBottomRefreshManager(Context context, RecyclerView recyclerView, IRefreshLayout refreshLayout, IRequestListener iRefreshManagerListener, BaseRVAdapter adapter) {
        this(context, recyclerView, adapter, adapter, refreshLayout, iRefreshManagerListener, adapter);
    }

    @Override
    protected void setNextPageStatus(int nextPageStatus) {
        long start = System.currentTimeMillis();
        super.setNextPageStatus(nextPageStatus);
        mFooterStatusBean.setStatus(nextPageStatus);
        // Treats the last item as the footer; with an empty adapter the index is -1 and nothing is
        // notified.
        int index = mRecycleViewAdapter.getItemCount() - 1;
        if (index >= 0) {
            mRecycleViewAdapter.notifyItemChanged(index);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewBottomRefreshManager/setNextPageStatus --> execution time : (" + costTime + "ms)");
        }
    }


    @Override
    protected void addDataToTop(List temArrayList, int status) {
        long start = System.currentTimeMillis();
        mDataOption.setDataListNotify(temArrayList);
        // Appended after the replace so the footer ends up last.
        mDataOption.addDataNotify(mFooterStatusBean);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewBottomRefreshManager/addDataToTop --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    protected void addDataToBottom(List temArrayList, int status) {
        long start = System.currentTimeMillis();
        // Inserts before the footer: with 12 data items plus the footer, the count is 13, so the
        // page goes at 12.
        mDataOption.addDataListByPositionNotify(mRecycleViewAdapter.getItemCount() - 1, temArrayList);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewBottomRefreshManager/addDataToBottom --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    public void onClickErrorTry() {
        long start = System.currentTimeMillis();
        // Leaving ERROR is required, since readyData requests only while the status is HAVE_MORE.
        setNextPageStatus(IStatus.HAVE_MORE);
        performBottomRefresh();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewBottomRefreshManager/onClickErrorTry --> execution time : (" + costTime + "ms)");
        }
    }
}
