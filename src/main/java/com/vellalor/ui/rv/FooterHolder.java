/*
 * Footer row that shows one of four state views, empty, loading, no more and error, inside a
 * shared container layout. The constructor inflates the container, adds a child view for each
 * layout id above zero, then wires the error view's click. bindData sizes the row and picks the
 * visible child from the bean's status. A click on the error view switches the footer to loading
 * and calls the footer listener, which the adapter sets right after creating the holder.
 */
package com.vellalor.ui.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vellalor.ui.R;
import com.tc.yjk.StatisticHelper;

public class FooterHolder extends BaseRVHolder<FooterStatusBean> {
    /**
     * Each stays null when its layout getter returns 0 or less or itemView is not a ViewGroup;
     * every use checks for null first.
     */
    protected View itemEmpty;// 页面空布局
    protected View itemMoreLoading;// 加载布局
    protected View itemMoreNo;// 没有更多布局
    protected View itemError;// 错误布局

    private IFooterListener mIFooterListener;

    public FooterHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.ui_rv_item_footer_container);
        // The child views must exist before initErrorListener runs, since it attaches a click only
        // when itemError is present.
        initMuitView(context);
        initErrorListener();
    }

    /**
     * The layout getters are called during construction, so a subclass override runs before that
     * subclass's own field initializers and should return a constant.
     */
    private void initMuitView(Context context) {
        long start;start = System.currentTimeMillis();if (itemView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) itemView;
                if (getLayoutIdEmpty() > 0) {
                    itemEmpty = LayoutInflater.from(context).inflate(getLayoutIdEmpty(), parent, false);
                    // Children are added in the order empty, loading, no more, error; visibility
                    // alone decides which one is seen.
                    parent.addView(itemEmpty);
                }

                if (getLayoutIdLoading() > 0) {
                    itemMoreLoading = LayoutInflater.from(context).inflate(getLayoutIdLoading(), parent, false);
                    parent.addView(itemMoreLoading);
                }

                if (getLayoutIdNoMore() > 0) {
                    itemMoreNo = LayoutInflater.from(context).inflate(getLayoutIdNoMore(), parent, false);
                    parent.addView(itemMoreNo);
                }

                if (getLayoutIdError() > 0) {
                    itemError = LayoutInflater.from(context).inflate(getLayoutIdError(), parent, false);
                    parent.addView(itemError);
                }
            }long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/initMuitView --> execution time : ("+duration+"ms)");}}

    private void initErrorListener() {
        long start;start = System.currentTimeMillis();if (itemError != null) {
            itemError.setOnClickListener(view -> {
                long start1;start1 = System.currentTimeMillis();StatisticHelper.viewOnClick(view);// 统计按钮点击事件
                // With a listener, the footer switches to loading before onClickErrorTry is
                // called; without one, the click only reaches StatisticHelper. The bean's status
                // is not changed here, so a later rebind shows whatever status the bean holds.
                if (mIFooterListener != null) {
                    setViewVisibilityStatus(1);
                    mIFooterListener.onClickErrorTry();
                }long duration1;duration1 = System.currentTimeMillis() - start1;if(duration1>500){System.out.println("com/vellalor/ui/rv/FooterHolder/lambda$initErrorListener$0 --> execution time : ("+duration1+"ms)");}});
        }long duration1;duration1 = System.currentTimeMillis() - start;if(duration1>500){System.out.println("com/vellalor/ui/rv/FooterHolder/initErrorListener --> execution time : ("+duration1+"ms)");}}

    public void addFooterListener(IFooterListener iFooterListener) {
        long start;start = System.currentTimeMillis();this.mIFooterListener = iFooterListener;long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/addFooterListener --> execution time : ("+duration+"ms)");}}

    /**
     * Public so subclasses can swap each state view's layout; returning 0 or less means that view
     * is never created.
     */
    public int getLayoutIdEmpty() {
        long start;start = System.currentTimeMillis();long duration;int returnInt = R.layout.ui_rv_item_footer_empty;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/getLayoutIdEmpty --> execution time : ("+duration+"ms)");}return returnInt;
    }

    public int getLayoutIdLoading() {
        long start;start = System.currentTimeMillis();long duration;int returnInt = R.layout.ui_rv_item_footer_loading;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/getLayoutIdLoading --> execution time : ("+duration+"ms)");}return returnInt;
    }

    public int getLayoutIdError() {
        long start;start = System.currentTimeMillis();long duration;int returnInt = R.layout.ui_rv_item_footer_error;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/getLayoutIdError --> execution time : ("+duration+"ms)");}return returnInt;
    }

    public int getLayoutIdNoMore() {
        long start;start = System.currentTimeMillis();long duration;int returnInt = R.layout.ui_rv_item_footer_no_more;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/getLayoutIdNoMore --> execution time : ("+duration+"ms)");}return returnInt;
    }

    @Override
    public void bindData(FooterStatusBean itemData) {
        // super.bindData stores the bean and runs initData, which sizes the row, before the
        // visible child is chosen.
        long start;start = System.currentTimeMillis();super.bindData(itemData);
        setViewVisibilityStatus(itemData.getStatus());

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Only a StaggeredGridLayoutManager needs this; full span makes the footer cover every
        // column instead of a single cell.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);// 占满一行
        }long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/bindData --> execution time : ("+duration+"ms)");}}

    // 刷新页面显示状态: 0 空布局, 1 加载更多, 2 没有更多, 3 错误
    private void setViewVisibilityStatus(int status) {
        // Exactly one child is shown for statuses 0 to 3, and any other value hides all four; for
        // status 3, itemError is VISIBLE and the other three are GONE.
        long start;start = System.currentTimeMillis();if (itemMoreLoading != null) {
            itemMoreLoading.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }
        if (itemMoreNo != null) {
            itemMoreNo.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        }
        if (itemError != null) {
            itemError.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        }
        if (itemEmpty != null) {
            itemEmpty.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        }long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/setViewVisibilityStatus --> execution time : ("+duration+"ms)");}}

    @Override
    public void initData(FooterStatusBean itemData) {
        // Always full width; status 0 makes the row as tall as the RecyclerView so the empty view
        // fills it, while other statuses wrap their content.
        long start;start = System.currentTimeMillis();ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (itemData.getStatus() == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;// 高度充满屏幕
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterHolder/initData --> execution time : ("+duration+"ms)");}}

    /**
     * Retry callback fired from the error view's click, after the footer has switched to its
     * loading view.
     */
    public interface IFooterListener {
        void onClickErrorTry();
    }

}
