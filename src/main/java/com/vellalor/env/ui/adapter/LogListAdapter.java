/*
 * Creates one LogListHolder per row, inflated against the RecyclerView's parent context, and
 * leaves all data binding to that holder. Holder creation is timed and printed to standard output
 * when it takes over 500 ms.
 */
package com.vellalor.env.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.vellalor.ui.rv.BaseRVAdapter;
import com.vellalor.ui.rv.BaseRVHolder;

public class LogListAdapter extends BaseRVAdapter {

    public static final int WHAT_CLICK_KEY = 1;


    public LogListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder myOnCreateViewHolder(ViewGroup parent, int viewType) {

            long start = System.currentTimeMillis();

            LogListHolder logListHolder = new LogListHolder(parent.getContext(),parent) ;

            long time = System.currentTimeMillis() - start;
    		if(time > 500) {
    			System.out.println("com/vellalor/env/ui/adapter/LogListAdapter/myOnCreateViewHolder --> execution time : ("+time+"ms)");
    		}
    		return logListHolder;

    }
}
