/*
 * Shows hot search words as wrapping chips in a RecyclerView and hands user actions to a
 * SearchContact.SearchHistoryView callback. The constructor inflates the layout, sets up a flexbox
 * layout manager and adapter, and registers two listeners: the refresh row asks the callback for
 * new words, and tapping a word starts a main search with that word's text. Callers supply words
 * through setData and must call setSearchHistoryView before the user can click, since both
 * listeners call the callback field directly. Each public method and listener times itself and
 * prints a line when it runs longer than 500 ms.
 */
package com.ralnolio.buis_search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.ui.rv.IRVActionListener;
import com.vellalor.util.CollectionUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.tc.yjk.StatisticHelper;
import com.ralnolio.buis_search.R;
import com.ralnolio.buis_search.adapter.HomeSearchFindAdapter;
import com.ralnolio.buis_search.bean.SearchRecommendDto;
import com.ralnolio.buis_search.viewmodel.SearchContact;
import com.ralnolio.buis_search.viewmodel.SearchViewModel;

import java.util.ArrayList;

public class HomeSearchFindView extends ConstraintLayout {
    private Context context;
    private RecyclerView searchFindContent;
    private LinearLayout ll_refresh;
    private View homeSearchFindView;
    /**
     * Holds the last non-empty list passed to setData; empty input leaves it unchanged.
     */
    private ArrayList<SearchRecommendDto.Hot> searchFindList;
    /**
     * Stays null until setSearchHistoryView runs, and both listeners dereference it without a
     * check.
     */
    private SearchContact.SearchHistoryView searchHistoryView;
    private SearchViewModel searchViewModel;
    private HomeSearchFindAdapter homeSearchFindAdapter;


    /**
     * Delegates with null attributes, for creating the view from code rather than XML.
     */
    public HomeSearchFindView(@NonNull Context context) {
        this(context, null);
    }

    public HomeSearchFindView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast requires the context to be a ViewModelStoreOwner such as an activity, otherwise
        // a ClassCastException is thrown; views given the same owner share one SearchViewModel
        // instance.
        searchViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(SearchViewModel.class);
        // Inflating with this view as root attaches the layout as its children and returns this
        // view, so both findViewById calls search the same tree.
        homeSearchFindView = View.inflate(context, R.layout.search_find_view, this);
        searchFindContent = homeSearchFindView.findViewById(R.id.search_find_content);
        ll_refresh = findViewById(R.id.ll_refresh);
        homeSearchFindAdapter = new HomeSearchFindAdapter(getContext());


        // Row direction with wrapping lays chips left to right and starts a new line when a row is
        // full, with each line aligned to the start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        searchFindContent.setLayoutManager(flexboxLayoutManager);
        searchFindContent.setAdapter(homeSearchFindAdapter);
        searchFindContent.addItemDecoration(new OffsetItemDecoration(getContext(), 6, 3, 6, 3));

        ll_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                StatisticHelper.viewOnClick(v);

                searchHistoryView.refreshSearchFind();

                // Log calls that take longer than 500 ms
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 500) {
                    System.out.println("com/ralnolio/buis_search/view/HomeSearchFindView$1/onClick --> execution time : (" + cost + "ms)");
                }
            }
        });

        homeSearchFindAdapter.addActionListener(new IRVActionListener() {
            @Override
            public void onAction(int actionFlag, Object data) {
                long startTime = System.currentTimeMillis();
                // Only Hot items start a search; the action flag and any other data type are
                // ignored.
                if (data instanceof SearchRecommendDto.Hot){
                    searchHistoryView.doMainSearch(((SearchRecommendDto.Hot)data).getHotWordName());
                }

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 500) {
                    System.out.println("com/ralnolio/buis_search/view/HomeSearchFindView$2/onAction --> execution time : (" + cost + "ms)");
                }
            }
        });

    }


    /**
     * Must run before the user can tap refresh or a word.
     */
    public void setSearchHistoryView(SearchContact.SearchHistoryView searchHistoryView) {
        long startTime = System.currentTimeMillis();
        this.searchHistoryView = searchHistoryView;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_search/view/HomeSearchFindView/setSearchHistoryView --> execution time : (" + cost + "ms)");
        }
    }

    public void setData(ArrayList<SearchRecommendDto.Hot> list) {
        long startTime = System.currentTimeMillis();
        // A null or empty list is skipped, so the words already shown stay visible instead of
        // being cleared.
        if (!CollectionUtils.isEmpty(list)) {
            this.searchFindList = list;
            homeSearchFindAdapter.setDataListNotify(list);
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_search/view/HomeSearchFindView/setData --> execution time : (" + cost + "ms)");
        }
    }
}
