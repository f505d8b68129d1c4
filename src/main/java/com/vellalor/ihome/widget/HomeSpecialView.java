/*
 * Shows home modules as paged slides of title-and-image items, with an indicator that follows the
 * current page. Each constructor inflates the layout and finds the title, the page banner and the
 * indicator. setSpecialPageData hides the whole view for a null HomeDto or an empty module list.
 * Otherwise it gives the module list to the banner along with a holder creator that supplies the
 * item layout and binds each module. After that it sizes the indicator from the banner's page
 * count and adds a page listener that moves the indicator. Every method prints its run time to
 * standard output only when it takes more than 500 ms.
 */
package com.vellalor.ihome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellalor.ihome.GlideManager;
import com.vellalor.ihome.R;
import com.vellalor.ihome.model.HomeDto;
import com.vellalor.ihome.widget.pageMenuLayout.PageSlideIndicatorView;
import com.vellalor.ihome.widget.pageMenuLayout.adapter.PageSlideMenuViewHolderCreator;
import com.vellalor.ihome.widget.pageMenuLayout.adapter.PageSlideRvHolder;
import com.jalterel.home.ui.widget.pageMenuLayout.PageSlideMenuBanner;

import java.util.List;

public class HomeSpecialView extends LinearLayout {
    private View view;
    /**
     * Pages of ModuleListDTO items; setPageData fills it, and getPageCount sizes the indicator.
     */
    private PageSlideMenuBanner<HomeDto.ModuleListDTO> pageSlideMenuBanner;
    /**
     * Dot count comes from the banner's page count; the selected dot follows onPageSelected.
     */
    private PageSlideIndicatorView pageSlideIndicatorView;
    /**
     * Found in initView, but no method here sets its text.
     */
    private TextView tvCommonTitle;

    public HomeSpecialView(Context context) {
        super(context);
        initView();
    }

    public HomeSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        long start_time = System.currentTimeMillis();
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_multi_special_view_item, this);
        tvCommonTitle = view.findViewById(R.id.tvTitle);
        pageSlideMenuBanner = view.findViewById(R.id.pageSlideMenuBanner);
        pageSlideIndicatorView = view.findViewById(R.id.pageSlideIndicatorView);
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeSpecialView/initView --> execution time : (" + time + "ms)");
        }
    }

    /**
     * The argument may be null; null, a null module list or an empty one all set the view to GONE.
     * The list is passed to the banner as is, without padding or copying here.
     */
    public void setSpecialPageData(HomeDto homeAllRspDictContent) {
        long start_time = System.currentTimeMillis();
        //首先判断有没有数据,再判断长度
        if (homeAllRspDictContent != null) {
            view.setVisibility(VISIBLE);
            List<HomeDto.ModuleListDTO> moduleListDTOS = homeAllRspDictContent.getModuleList();
            if (moduleListDTOS != null && moduleListDTOS.size() > 0) {//首先判断是不是有值
                view.setVisibility(VISIBLE);
                // The creator gives the banner the item layout id and builds a holder for each
                // item view; how many items go on each page is decided by the banner.
                pageSlideMenuBanner.setPageData(moduleListDTOS, new PageSlideMenuViewHolderCreator() {
                    @Override
                    public PageSlideRvHolder<HomeDto.ModuleListDTO> createHolder(View itemView) {
                        long start_time = System.currentTimeMillis();
                        // The holder is declared with a raw type, so the base class calls bindView
                        // with an Object, and the override below casts it to ModuleListDTO.
                        PageSlideRvHolder pageSlideRvHolder = new PageSlideRvHolder(itemView) {
                            private TextView tvSpecialTitle;
                            private ImageView ivSpecialImage;

                            // The static type of the cast argument is ModuleListDTO, so the call
                            // picks the typed overload below rather than calling this method
                            // again.
                            @Override
                            public void bindView(RecyclerView.ViewHolder holder, Object data, int position) {
                                long start_time = System.currentTimeMillis();
                                bindView(holder, (HomeDto.ModuleListDTO) data, position);
                                long time = (System.currentTimeMillis() - start_time);
                                if (time > 500) {
                                    System.out.println("com/vellalor/ihome/widget/HomeSpecialView$1$1/bindView --> execution time : (" + time + "ms)");
                                }
                            }

                            // Finds the title and image views inside each item view and makes
                            // every item full width with wrapped height.
                            @Override
                            protected void initView(View itemView) {
                                long start_time = System.currentTimeMillis();
                                // These ids must exist in home_special_rv_items, which getLayoutId
                                // returns.
                                tvSpecialTitle = itemView.findViewById(R.id.tvSpecialTitle);
                                ivSpecialImage = itemView.findViewById(R.id.ivSpecialImage);
                                itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                long time = (System.currentTimeMillis() - start_time);
                                if (time > 500) {
                                    System.out.println("com/vellalor/ihome/widget/HomeSpecialView$1$1/initView --> execution time : (" + time + "ms)");
                                }
                            }

                            // Assumes itemData is not null; the title comes from getModuleTitle,
                            // and the image URL is loaded into ivSpecialImage.
                            public void bindView(RecyclerView.ViewHolder holder, HomeDto.ModuleListDTO itemData, int position) {
                                long start_time = System.currentTimeMillis();
                                tvSpecialTitle.setText(itemData.getModuleTitle());
                                // ui_default is passed to GlideManager with the URL, using the
                                // outer view's context because the holder has none of its own.
                                GlideManager.applyImage(HomeSpecialView.this.getContext(), R.drawable.ui_default, itemData.getModuleImgUrl(), ivSpecialImage);
                                long time = (System.currentTimeMillis() - start_time);
                                if (time > 500) {
                                    System.out.println("com/vellalor/ihome/widget/HomeSpecialView$1$1/bindView --> execution time : (" + time + "ms)");
                                }
                            }
                        };
                        long time = (System.currentTimeMillis() - start_time);
                        if (time > 500) {
                            System.out.println("com/vellalor/ihome/widget/HomeSpecialView$1/createHolder --> execution time : (" + time + "ms)");
                        }
                        return pageSlideRvHolder;
                    }

                    // Returns the fixed item layout that the banner inflates for each module item.
                    @Override
                    public int getLayoutId() {
                        long start_time = System.currentTimeMillis();
                        int layoutId = R.layout.home_special_rv_items;
                        long time = (System.currentTimeMillis() - start_time);
                        if (time > 500) {
                            System.out.println("com/vellalor/ihome/widget/HomeSpecialView$1/getLayoutId --> execution time : (" + time + "ms)");
                        }
                        return layoutId;
                    }
                });
                // The page count is read after setPageData, so the indicator is sized from the
                // list that was just passed in.
                pageSlideIndicatorView.setIndicatorCount(pageSlideMenuBanner.getPageCount());
                // A new anonymous listener is built on every call with data; it only moves the
                // indicator to the selected page.
                pageSlideMenuBanner.setOnPageListener(new ViewPager.SimpleOnPageChangeListener(){
                    @Override
                    public void onPageSelected(int position) {
                        long start_time = System.currentTimeMillis();
                        super.onPageSelected(position);
                        // The page index goes to the indicator unchanged, so page 0 lights the
                        // first dot.
                        pageSlideIndicatorView.setCurrentIndicator(position);
                        long time = (System.currentTimeMillis() - start_time);
                        if (time > 500) {
                            System.out.println("com/vellalor/ihome/widget/HomeSpecialView$2/onPageSelected --> execution time : (" + time + "ms)");
                        }
                    }
                });
            } else {
                // The list is null or empty, so nothing is bound and the banner keeps any earlier
                // pages while hidden.
                view.setVisibility(GONE);
            }
        } else {
            // A null HomeDto hides the view without touching the banner or the indicator.
            view.setVisibility(GONE);
        }
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeSpecialView/setSpecialPageData --> execution time : (" + time + "ms)");
        }
    }
}
