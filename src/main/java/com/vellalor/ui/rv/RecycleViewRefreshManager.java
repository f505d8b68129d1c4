package com.vellalor.ui.rv;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView Refresh Manager.
 */
public class RecycleViewRefreshManager implements IRefreshLayout.OnRefreshListener {

    public static final int START_PAGE = 1;
    /**
     * Holds one listener only; addOnScrollListener replaces any earlier one.
     */
    private IOnScrollListener mOnScrollListener;
    /**
     * Prefetch distance: with 30 items, loading starts once the last fully visible position
     * reaches 25 while scrolling down.
     */
    private int refreshItemPosition = 5;
    public static final int EVERY_PAGE_COUNT = 12;
    private int perPageSize = EVERY_PAGE_COUNT;
    /**
     * Last page confirmed by a successful backfill.
     */
    private int mHaveRequestPage = 0;
    /**
     * Page of the request in flight, or of the last one issued. Rolled back on failure and reset
     * to 0 by a top refresh.
     */
    private int mRequestingTempPage = 0;
    /**
     * Only one request may be in flight. The backfill methods clear it; without them no further
     * load or refresh starts.
     */
    private boolean mRequestingData = false;
    private int mCurrentListDataStatus = IStatus.HAVE_MORE;
    private RecyclerView mRecyclerView;
    protected IDataOption mDataOption;
    private IRequestListener mIRequestListener;
    protected IRefreshLayout mRefreshLayout;
    protected RecyclerView.Adapter mRecycleViewAdapter;
    protected Context mContext;
    private IListDataListener mListDataListener;

    /**
     * Instantiates a new Recycle view refresh manager.
     *
     * @param context               context
     * @param recyclerView          the recycler view
     * @param dataOption            the data option
     * @param recycleViewAdapter    the recycle view adapter
     * @param refreshLayout         this is a top SwipeRefreshLayout
     * @param iRefreshManagerListener the refresh manager listener
     */
    public RecycleViewRefreshManager(Context context, RecyclerView recyclerView, IDataOption dataOption, RecyclerView.Adapter recycleViewAdapter, IRefreshLayout refreshLayout, IRequestListener iRefreshManagerListener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = refreshLayout;
        // The refresh layout is optional, so every use is null-checked.
        if (refreshLayout != null)
            this.mRefreshLayout.setRefreshListener(this);
        this.mDataOption = dataOption;
        this.mRecycleViewAdapter = recycleViewAdapter;
        this.mIRequestListener = iRefreshManagerListener;
        // The RecyclerView must not be null, since the scroll listener is attached at once.
        initListener();
    }

    private void initListener() {
        long start = System.currentTimeMillis();
        mRecyclerView.addOnScrollListener(new RVScrollListener() {

            @Override
            public void onScrollStatus(boolean isDownDirection, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition, int visibleItemCount) {
                long start = System.currentTimeMillis();
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStatus(isDownDirection, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, visibleItemCount);
                }
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager != null)
                    if (isDownDirection && ((layoutManager.getItemCount() - refreshItemPosition) <= lastCompletelyVisibleItemPosition)) {
                        readyData();
                    }
                long costTime = System.currentTimeMillis() - start;
                if (costTime > 500) {
                    System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager$1/onScrollStatus --> execution time : (" + costTime + "ms)");
                }
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                long start = System.currentTimeMillis();
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(recyclerView, dx, dy);
                }
                long costTime = System.currentTimeMillis() - start;
                if (costTime > 500) {
                    System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager$1/onScroll --> execution time : (" + costTime + "ms)");
                }
            }
        });
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/initListener --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    public void onRefresh(boolean disableTopFresh) {
        long start = System.currentTimeMillis();
        //Prevent repeated requests.
        if (!mRequestingData) {
            if (mRefreshLayout != null) {
                if (disableTopFresh) mRefreshLayout.setRefreshing(true);
                mRefreshLayout.setEnabled(false);
            }
            setNextPageStatus(IStatus.HAVE_MORE);
            mRequestingTempPage = 0;
            readyData();
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/onRefresh --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Requests the next page only while HAVE_MORE and idle. EMPTY, NO_MORE and ERROR block scroll
     * loads until a refresh or retry resets the status. The counter is bumped before the call, so
     * the first request asks for page 1.
     */
    private void readyData() {
        long start = System.currentTimeMillis();
        //There is more data and no data is requested.
        if (mCurrentListDataStatus == IStatus.HAVE_MORE && !mRequestingData) {
            int requestPage = ++mRequestingTempPage;
            mRequestingData = true;
            mIRequestListener.requestData(requestPage, perPageSize);

        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/readyData --> execution time : (" + costTime + "ms)");
        }
    }


    /**
     * Backfill success data to the list.
     *
     * @param temArrayList   the data list
     * @param nextPageStatus th next page status
     */
    @SuppressWarnings("unchecked")
    public void backFillSuccessDataToList(List temArrayList, int nextPageStatus) {
        long start = System.currentTimeMillis();
        //First correct the number of pages has been requested to avoid errors caused by passive refresh.
        mHaveRequestPage = mRequestingTempPage;
        // Clears the in-flight flag and re-enables pull-to-refresh before any data or status
        // changes.
        stopListRequestStatus();
        //Judging to refresh or load more.
        if (mHaveRequestPage <= START_PAGE) {
            if (mListDataListener != null)
                mListDataListener.onFirstPageSuccess(temArrayList.size());
            addDataToTop(temArrayList, nextPageStatus);
            //If the first page of data is empty, then the switch to the empty page.
            if (temArrayList.size() == 0) setNextPageStatus(IStatus.EMPTY);
            else setNextPageStatus(nextPageStatus);
        } else {
            addDataToBottom(temArrayList, nextPageStatus);
            setNextPageStatus(nextPageStatus);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/backFillSuccessDataToList --> execution time : (" + costTime + "ms)");
        }
    }


    /**
     * Add data to top.(This is a reference method. Modifications can be made on demand)
     *
     * @param temArrayList the data list
     * @param status       the status
     */
    @SuppressWarnings("unchecked")
    protected void addDataToTop(List temArrayList, int status) {
        long start = System.currentTimeMillis();
        mDataOption.setDataListNotify(temArrayList);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/addDataToTop --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Add data to bottom.(This is a reference method. Modifications can be made on demand)
     *
     * @param temArrayList the data list
     * @param status       the status
     */
    @SuppressWarnings("unchecked")
    protected void addDataToBottom(List temArrayList, int status) {
        long start = System.currentTimeMillis();
        mDataOption.addDataListNotify(temArrayList);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/addDataToBottom --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Backfill fail status to the list.
     */
    public void backFillFailStatusToList() {
        long start = System.currentTimeMillis();
        //Correct the number of pages requested to avoid errors caused by uncontrollable factors.
        mRequestingTempPage = mHaveRequestPage;
        // ERROR blocks scroll-triggered loads until onRefresh or a retry sets HAVE_MORE.
        setNextPageStatus(IStatus.ERROR);
        stopListRequestStatus();
        // Also true when no page has ever loaded, where the confirmed page is still 0.
        if (mHaveRequestPage <= START_PAGE) {
            if (mListDataListener != null)
                mListDataListener.onFirstPageFail();
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/backFillFailStatusToList --> execution time : (" + costTime + "ms)");
        }
    }

    private void stopListRequestStatus() {
        long start = System.currentTimeMillis();
        mRequestingData = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(true);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/stopListRequestStatus --> execution time : (" + costTime + "ms)");
        }
    }


    /**
     * Sets next page status.
     *
     * @param nextPageStatus the next page status
     */
    protected void setNextPageStatus(@IStatus int nextPageStatus) {
        long start = System.currentTimeMillis();
        // The base class only records the status; subclasses also update the footer.
        this.mCurrentListDataStatus = nextPageStatus;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/setNextPageStatus --> execution time : (" + costTime + "ms)");
        }
    }


    /**
     * Add onScroll listener.
     *
     * @param onScrollListener the scroll listener
     */
    public void addOnScrollListener(IOnScrollListener onScrollListener) {
        long start = System.currentTimeMillis();
        mOnScrollListener = onScrollListener;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/addOnScrollListener --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Whether a data request is in progress.
     *
     * @return true while requesting
     */
    public boolean isRequest() {
        long start = System.currentTimeMillis();
        boolean res = mRequestingData;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/isRequest --> execution time : (" + costTime + "ms)");
        }
        return res;
    }

    /**
     * 设置每次加载多少条数据
     *
     * @param pageSize the page size
     */
    public void setPerPageSize(int pageSize) {
        long start = System.currentTimeMillis();
        this.perPageSize = pageSize;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/setPerPageSize --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Perform a bottom refresh data.
     */
    public void performBottomRefresh() {
        long start = System.currentTimeMillis();
        this.readyData();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/performBottomRefresh --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Gets current refresh status.
     *
     * @return the current refresh status
     */
    public int getCurrentRefreshStatus() {
        long start = System.currentTimeMillis();
        int res = mCurrentListDataStatus;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/getCurrentRefreshStatus --> execution time : (" + costTime + "ms)");
        }
        return res;
    }


    /**
     * Add to listen to the top SwipeRefreshLayout loading data results.
     *
     * @param iSwipeDataListener the list data listener
     */
    public void setListDataListener(IListDataListener iSwipeDataListener) {
        long start = System.currentTimeMillis();
        mListDataListener = iSwipeDataListener;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 500) {
            System.out.println("com/vellalor/ui/rv/RecycleViewRefreshManager/setListDataListener --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Each requestData call must end in backFillSuccessDataToList or backFillFailStatusToList, or
     * mRequestingData stays true and blocks all later loads.
     */
    public interface IRequestListener {
        void requestData(int requestPage, int perPageSize);
    }
}
