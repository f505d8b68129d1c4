/*
 * Shows a list of ResourceDto items in a Banner carousel with a rectangle indicator. Each
 * constructor inflates the layout once and looks up the banner and a spacer view.
 * setRecommendPageData then shows or hides them from the list. Each method measures its own run
 * time and prints it to standard output only when it takes more than 500 ms.
 */
package com.vellalor.ihome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vellalor.ihome.R;
import com.vellalor.ihome.adapter.YouthBannerImageAdapter;
import com.vellalor.ihome.model.ResourceDto;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeMultiCardView extends LinearLayout {
    private View view,viewLineSpace;
    /**
     * Typed to ResourceDto items and YouthBannerImageAdapter; it is the layout's
     * youthBannerViewPage.
     */
    private Banner<ResourceDto, YouthBannerImageAdapter> bannerYouth;
    public HomeMultiCardView(Context context) {
        super(context);
        initView();
    }

    public HomeMultiCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeMultiCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        long start_time = System.currentTimeMillis();
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_multi_card_view_item, this);
        bannerYouth = view.findViewById(R.id.youthBannerViewPage);
        viewLineSpace = view.findViewById(R.id.viewLineSpace);

        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeMultiCardView/initView --> execution time : (" + time + "ms)");
        }
    }

    /**
     * A non-null, non-empty list shows this view and the banner, hides the spacer, and gives the
     * banner a new adapter over the list. For null or empty input, only the banner is set to GONE;
     * the root view and the spacer keep whatever visibility they had.
     */
    public void setRecommendPageData(List<ResourceDto> list) {
        long start_time = System.currentTimeMillis();
        if (list != null && list.size() > 0) {
            view.setVisibility(VISIBLE);
            bannerYouth.setVisibility(VISIBLE);
            viewLineSpace.setVisibility(GONE);
        }
        boolean isValue = list != null && list.size() > 0;
        if (isValue) {
            bannerYouth.setVisibility(VISIBLE);

            // The values are converted from dp to pixels: 22 dp and 12 dp go to the two
            // setIndicatorWidth arguments, 12 dp is also the indicator height and corner radius,
            // and 10 dp is the gap between indicators.
            int bannerWidth = (int)BannerUtils.dp2px(22);
            int bannerHeight = (int)BannerUtils.dp2px(12);
            int bannerSpace = (int) BannerUtils.dp2px(10);
            YouthBannerImageAdapter adapter = new YouthBannerImageAdapter(getContext(), list);
            // The indicator is configured before setAdapter below, and a new RectangleIndicator is
            // built on every call.
            bannerYouth.setIntercept(false).setIndicator(new RectangleIndicator(getContext()))
                    .setIndicatorWidth(bannerWidth, bannerHeight)
                    .setIndicatorHeight(bannerHeight).setIndicatorSpace(bannerSpace)
                    .setIndicatorRadius(bannerHeight);
            bannerYouth.setAdapter(adapter);
        } else {
            // The root view is not hidden here, so an empty list after a non-empty one leaves it
            // visible with only the banner gone.
            bannerYouth.setVisibility(GONE);
        }
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeMultiCardView/setRecommendPageData --> execution time : (" + time + "ms)");
        }
    }
}
