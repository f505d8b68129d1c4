/*
 * Shows a list of search terms as tappable labels in a FlowLayout with no line cap. setData fills
 * it, and each tap runs a main search through the SearchContact.SearchHistoryView given to
 * setSearchMoreView, which must be set before any tap. The context must be a ViewModelStoreOwner,
 * or the constructor's cast throws ClassCastException.
 */
package com.ralnolio.buis_search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.tc.yjk.StatisticHelper;
import com.ralnolio.buis_search.R;
import com.ralnolio.buis_search.viewmodel.SearchContact;
import com.ralnolio.buis_search.viewmodel.SearchViewModel;

import java.util.ArrayList;

public class HomeSearchMoreView extends ConstraintLayout {



    private Context context;
    private FlowLayout searchMoreContent;
    private View title;
    private View homeSearchMoreView;
    /**
     * After setData this holds the caller's list itself, not a copy.
     */
    private ArrayList<String> searchMoreList = new ArrayList<>();
    private SearchContact.SearchHistoryView searchHistoryView;

    SearchViewModel searchViewModel;

    public HomeSearchMoreView(Context context) {
        this(context, null);
    }

    public HomeSearchMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        searchViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(SearchViewModel.class);
        // With this as root, View.inflate attaches the layout and returns this view, so the
        // lookups below search its children.
        homeSearchMoreView = View.inflate(context, R.layout.search_more_view, this);


        title = homeSearchMoreView.findViewById(R.id.title);

        searchMoreContent = homeSearchMoreView.findViewById(R.id.search_history_content);


        searchMoreContent.setAlignByCenter(1);


        // Integer.MAX_VALUE leaves the line count effectively unbounded, unlike the three-line cap
        // of the history view.
        searchMoreContent.setmMaxLinesCount(Integer.MAX_VALUE);



    }

    public void setSearchMoreView(SearchContact.SearchHistoryView SearchHistoryView) {
        this.searchHistoryView = SearchHistoryView;
    }

    public void setData(ArrayList<String> historys) {
        // A null list leaves the labels, title visibility and stored list as they were.
        if (historys != null) {
            searchMoreList = historys;
            title.setVisibility(VISIBLE);
            searchMoreContent.setVisibility(VISIBLE);
            searchMoreContent.setAdapter(historys, R.layout.search_more_lablel, new FlowLayout.ItemView<String>() {
                @Override
                void getCover(String o, FlowLayout.ViewHolder holder, View view, int pos) {

                    // Terms longer than 15 characters show their first 15 plus "...", e.g. 18
                    // characters become 15 and an ellipsis; the tap still searches the full term
                    // o.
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
