/*
 * Shows recent search terms as tappable labels in a FlowLayout capped at three lines, with a
 * "more" control that lifts the cap and a clear control. The FlowLayout's liveData value is
 * compared with the size of the list given to setData to show or hide "more". Label taps and
 * clearing go to the SearchContact.SearchHistoryView from setSearchHistoryView, which must be set
 * before any tap. The context must be both a ViewModelStoreOwner and a LifecycleOwner, or the
 * constructor's casts throw ClassCastException.
 */
package com.ralnolio.buis_search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.tc.yjk.StatisticHelper;
import com.ralnolio.buis_search.R;
import com.ralnolio.buis_search.viewmodel.SearchContact;
import com.ralnolio.buis_search.viewmodel.SearchViewModel;

import java.util.ArrayList;

public class HomeSearchHistoryView extends ConstraintLayout {

    private LinearLayout ll_more_history, ll_clear;

    private Context context;
    private FlowLayout searchHistoryContent;
    private View title;
    private View homeSearchHistoryView;
    /**
     * After setData this is the caller's list itself, not a copy, so clearing it also empties the
     * list that was passed in.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();
    private SearchContact.SearchHistoryView searchHistoryView;

    SearchViewModel searchViewModel;

    public HomeSearchHistoryView(Context context) {
        this(context, null);
    }

    public HomeSearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        searchViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(SearchViewModel.class);
        homeSearchHistoryView = View.inflate(context, R.layout.search_histrory_view, this);


        title = homeSearchHistoryView.findViewById(R.id.title);

        searchHistoryContent = homeSearchHistoryView.findViewById(R.id.search_history_content);

        ll_more_history = homeSearchHistoryView.findViewById(R.id.ll_more_history);

        searchHistoryContent.setAlignByCenter(1);

        ll_clear = homeSearchHistoryView.findViewById(R.id.ll_clear);

        searchHistoryContent.setmMaxLinesCount(3);

        // The observer follows the host's lifecycle; an emitted value below the number of history
        // entries, e.g. 7 against 10, shows "more", while 10 or above hides it.
        searchHistoryContent.liveData.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                if (o < searchHistoryList.size()) {
                    ll_more_history.setVisibility(VISIBLE);
                } else {
                    ll_more_history.setVisibility(GONE);
                }
            }
        });

        ll_more_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                // Integer.MAX_VALUE removes the cap so every label can show; the next setData puts
                // it back to three lines.
                searchHistoryContent.setmMaxLinesCount(Integer.MAX_VALUE);
                ll_more_history.setVisibility(GONE);
            }
        });

        ll_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);

                // The local list is emptied first, then the stored history is deleted through
                // searchHistoryView, which throws NullPointerException if it was never set.
                searchHistoryList.clear();
                searchHistoryView.deleteSearchHis();
            }
        });

    }

    public void setSearchHistoryView(SearchContact.SearchHistoryView SearchHistoryView) {
        this.searchHistoryView = SearchHistoryView;
    }

    public void setData(ArrayList<String> historys) {

        // The cap is reset on every call, even when historys is null, so an earlier expansion does
        // not carry over.
        searchHistoryContent.setmMaxLinesCount(3);
        if (historys != null) {
            searchHistoryList = historys;
            title.setVisibility(VISIBLE);
            searchHistoryContent.setVisibility(VISIBLE);
            searchHistoryContent.setAdapter(historys, R.layout.search_history_lablel, new FlowLayout.ItemView<String>() {
                @Override
                void getCover(String o, FlowLayout.ViewHolder holder, View view, int pos) {
                    // Terms over 15 characters show their first 15 plus "...", so a 20-character
                    // term appears as 15 characters and an ellipsis, while the tap still searches
                    // the full term.
                    if (o.length() > 15) {
                        holder.setText(R.id.labeled, o.substring(0, 15) + "...");
                    } else {
                        holder.setText(R.id.labeled, o);
                    }

                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticHelper.viewOnClick(v);

                            searchHistoryView.doMainSearch(o);

                        }
                    });
                }
            });
        }


    }


}
