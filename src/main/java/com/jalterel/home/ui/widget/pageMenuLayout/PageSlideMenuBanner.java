/*
 * Splits a list into pages of ROWS x COLUMNS items and shows them as sideways-sliding pages of a
 * ViewPager. setPageData builds one RecyclerView per page up front, each with a COLUMNS-wide grid
 * and a PageSlideRvAdapter told its page index and the page size. It then installs a PagerAdapter
 * that adds and removes those same prebuilt views as the pager asks. pageCount is written only by
 * setPageData, so getPageCount reads 0 until data has been set.
 */
package com.jalterel.home.ui.widget.pageMenuLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vellalor.ihome.widget.pageMenuLayout.adapter.PageSlideMenuViewHolderCreator;
import com.vellalor.ihome.widget.pageMenuLayout.adapter.PageSlideRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu in pages that slide sideways: each page a grid of ROWS x COLUMNS items, drawn by a
 * PageSlideRvAdapter with the creator's layout and holders.
 */
public class PageSlideMenuBanner<T> extends ViewPager {
    private static final int ROWS = 2;
    private static final int COLUMNS = 2;

    private int pageCount;

    public PageSlideMenuBanner(Context context) {
        super(context);
    }

    public PageSlideMenuBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageData(List<T> data, PageSlideMenuViewHolderCreator creator) {
        int pageSize = ROWS * COLUMNS;
        // Ceiling division: with pageSize 4, 9 items give (9+3)/4 = 3 pages, 8 items give 2, and
        // an empty list gives 0, which leaves the pager with no pages.
        pageCount = (data.size() + pageSize - 1) / pageSize;
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            // Every page's adapter gets the full list, not a sublist, together with its own index
            // i and pageSize.
            page.setAdapter(new PageSlideRvAdapter<>(creator, data, i, pageSize));
            pages.add(page);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pages are built once and kept in the list, so the view returned here is the
                // object that isViewFromObject later matches by identity, and destroyItem only
                // detaches it from the container.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnPageListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
