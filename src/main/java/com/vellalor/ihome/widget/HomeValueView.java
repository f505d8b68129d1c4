/*
 * Shows a HomeDto's module list as one horizontal row in a RecyclerView. The constructors inflate
 * the layout and find the list. setHomeInquiryPageData either hides the view or sets up a one-row
 * horizontal grid with spacing and a new adapter filled with the modules. Each method prints its
 * run time to standard output only when it takes more than 500 ms.
 */
package com.vellalor.ihome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.ihome.R;
import com.vellalor.ihome.ScreenUtils;
import com.vellalor.ihome.adapter.HomeValueRvItemAdapter;
import com.vellalor.ihome.model.HomeDto;

import java.util.List;

public class HomeValueView extends RelativeLayout {
    private View view;
    private RecyclerView rvMultiInquiry;
    /**
     * Null until the first call with data; after that it holds the decoration currently attached
     * to rvMultiInquiry.
     */
    private SpaceItemDecoration itemDecoration;

    public HomeValueView(Context context) {
        super(context);
        initView();
    }

    public HomeValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        long start_time = System.currentTimeMillis();
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_multi_inquiry_view_item, this);
        rvMultiInquiry = view.findViewById(R.id.rvMultiInquiry);
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeValueView/initView --> execution time : (" + time + "ms)");
        }
    }

    /**
     * The argument must be non-null because getModuleList is called on it directly. A null or
     * empty list hides the view and the list; any other list replaces the layout manager, the
     * decoration and the adapter.
     */
    public void setHomeInquiryPageData(HomeDto homeAllRspDictContent) {
        long start_time = System.currentTimeMillis();
        // ScreenUtils is initialised with this view's context before dp2px is used to compute the
        // item spacing below.
        ScreenUtils.init(getContext());
        List<HomeDto.ModuleListDTO> moduleList = homeAllRspDictContent.getModuleList();
        //首先判断有没有数据,再判断长度
        boolean isValue = moduleList != null && moduleList.size() > 0;
        if (isValue) {
            view.setVisibility(VISIBLE);
            rvMultiInquiry.setVisibility(VISIBLE);
            // A span count of 1 with horizontal orientation gives one row, and the items scroll
            // sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // Adds 10 dp of right spacing per item. The decoration from an earlier call is removed
            // first so the spacing does not stack.
            if (itemDecoration != null) {
                rvMultiInquiry.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new SpaceItemDecoration().setRight(ScreenUtils.dp2px(10));
            rvMultiInquiry.addItemDecoration(itemDecoration);
            rvMultiInquiry.setLayoutManager(gridLayoutManager);
            // A new adapter is built on each call and given the module list through setNewInstance
            // after it is attached.
            HomeValueRvItemAdapter homeValueRvItemAdapter = new HomeValueRvItemAdapter(R.layout.home_multi_inquiry_rv_item_view_item);
            rvMultiInquiry.setAdapter(homeValueRvItemAdapter);
            homeValueRvItemAdapter.setNewInstance(moduleList);
        } else {
            // The old adapter and decoration stay attached to the hidden list until the next call
            // with data.
            view.setVisibility(GONE);
            rvMultiInquiry.setVisibility(GONE);
        }
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeValueView/setHomeInquiryPageData --> execution time : (" + time + "ms)");
        }
    }
}
