/*
 * Shows one page of a shared data list, where page mIndex starts at mIndex * mPageSize and runs to
 * the next page start or the list end. getItemCount sizes the page, and onCreateViewHolder
 * inflates the creator's layout and asks the creator for a holder. onBindViewHolder maps the
 * page-local position to the absolute list index before handing the item to the holder. Each
 * adapter instance is fixed to one page, so several adapters built over one list with different
 * indexes divide it into pages.
 */
package com.vellalor.ihome.widget.pageMenuLayout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * recyclerView adapter
 *
 */
public class PageSlideRvAdapter<T> extends RecyclerView.Adapter {

    /**
     * Full list shared across pages; mIndex is the zero-based page number and mPageSize the number
     * of items per page.
     */
    private List<T> mData;
    private int mIndex, mPageSize;
    private PageSlideMenuViewHolderCreator mPageSlideMenuViewHolderCreator;

    public PageSlideRvAdapter(PageSlideMenuViewHolderCreator vhCreator, List<T> data, int index, int pageSize) {
        mData = data;
        mPageSize = pageSize;
        mIndex = index;
        mPageSlideMenuViewHolderCreator = vhCreator;
    }

    @Override
    public int getItemCount() {
        long
          time_start_getItemCount =
          System.currentTimeMillis();
        int max = 0;
        // The last page holds only the remainder: with 23 items and a page size of 10, page 2
        // gives 23 - 20 = 3, while pages 0 and 1 fail this test and get the full 10.
        if (mData.size() <= (mIndex + 1) * mPageSize) {
            max = mData.size() - mIndex * mPageSize;
        } else {
            max = mPageSize;
        }
        time_start_getItemCount = System.currentTimeMillis() - time_start_getItemCount;if (time_start_getItemCount > 500) System.out.println("com/vellalor/ihome/widget/pageMenuLayout/adapter/PageSlideRvAdapter/getItemCount --> execution time : ("+ time_start_getItemCount+"ms)");
        return max;
    }

    /**
     * Returns the absolute list index as the id, e.g. position 4 on page 2 with a page size of 10
     * gives 24.
     */
    @Override
    public long getItemId(int position) {
        long
          time_start_getItemId =
          System.currentTimeMillis();        long ct = position +(mIndex * mPageSize);
        time_start_getItemId = System.currentTimeMillis() - time_start_getItemId;if (time_start_getItemId > 500) System.out.println("com/vellalor/ihome/widget/pageMenuLayout/adapter/PageSlideRvAdapter/getItemId --> execution time : ("+ time_start_getItemId+"ms)");
        return ct;
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView attaches the view itself, then lets
     * the creator build the holder, whose constructor runs initView.
     */
    @Override
    public PageSlideRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long
          time_start_onCreateViewHolder =
          System.currentTimeMillis();        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(mPageSlideMenuViewHolderCreator.getLayoutId(), parent, false);
        PageSlideRvHolder holder = mPageSlideMenuViewHolderCreator.createHolder(itemView);
        time_start_onCreateViewHolder = System.currentTimeMillis() - time_start_onCreateViewHolder;if (time_start_onCreateViewHolder > 500) System.out.println("com/vellalor/ihome/widget/pageMenuLayout/adapter/PageSlideRvAdapter/onCreateViewHolder --> execution time : ("+ time_start_onCreateViewHolder+"ms)");
        return holder;
    }

    /**
     * The framework passes a plain ViewHolder; the cast holds because onCreateViewHolder only
     * returns PageSlideRvHolder instances, and the call goes to the typed overload below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long
          time_start_onBindViewHolder =
          System.currentTimeMillis();        onBindViewHolder((PageSlideRvHolder) holder, position);
        time_start_onBindViewHolder = System.currentTimeMillis() - time_start_onBindViewHolder;if (time_start_onBindViewHolder > 500) System.out.println("com/vellalor/ihome/widget/pageMenuLayout/adapter/PageSlideRvAdapter/onBindViewHolder --> execution time : ("+ time_start_onBindViewHolder+"ms)");
    }

    public void onBindViewHolder(PageSlideRvHolder holder, int position) {
        long
          time_start_onBindViewHolder =
          System.currentTimeMillis();        int dataPosition = position + mIndex * mPageSize;
        holder.bindView(holder, mData.get(dataPosition), dataPosition);
        time_start_onBindViewHolder = System.currentTimeMillis() - time_start_onBindViewHolder;if (time_start_onBindViewHolder > 500) System.out.println("com/vellalor/ihome/widget/pageMenuLayout/adapter/PageSlideRvAdapter/onBindViewHolder --> execution time : ("+ time_start_onBindViewHolder+"ms)");
    }
}
