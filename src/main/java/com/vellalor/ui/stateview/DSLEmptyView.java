/*
 * Shows an empty or error state: an icon, a tip text and a second text view (empty_bt), inflated
 * from ui_empty_layout into this RelativeLayout. Every constructor calls initView, which caches
 * those three views and the inner root view. All other methods work on the cached references, so
 * the setters that replace them redirect later calls to the new views. Preset methods fill the
 * views with fixed icons and texts, while setError and setButtonError take the caller's texts and
 * register an ErrorViewClick that runs when the inner root is tapped. Most methods time themselves
 * and print the elapsed time when it exceeds 500 ms.
 */
package com.vellalor.ui.stateview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vellalor.ui.R;
import com.tc.yjk.StatisticHelper;

public class DSLEmptyView extends RelativeLayout {

    /**
     * This is the inner view with id xx_empty_view, not this RelativeLayout. It receives the error
     * click listener and is what getRootView returns.
     */
    private View rootView;
    private ImageView empty_icon;
    private TextView empty_tip, empty_bt;

    public DSLEmptyView(Context context) {
        super(context);
        initView();
    }

    public DSLEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DSLEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    	long start = System.currentTimeMillis();
        // Inflating with this as parent attaches the layout's children here. The findViewById
        // calls must follow the inflate: before it none of the ids exist, every field would be
        // null, and every later setter would throw a NullPointerException.
        inflate(getContext(), R.layout.ui_empty_layout, this);
        rootView = findViewById(R.id.xx_empty_view);
        empty_icon = findViewById(R.id.empty_icon);
        empty_tip  = findViewById(R.id.empty_tip);
        empty_bt   = findViewById(R.id.empty_bt);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/initView --> execution time : (" + (end - start) + "ms)");
        }
    }

    public void setTipText(String tip) {
    	long start = System.currentTimeMillis();
        empty_tip.setText(tip);
        empty_tip.setVisibility(View.VISIBLE);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setTipText --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Making the text visible again is needed after setSearchEmpty, which hides it. setEmpty and
     * setError() change its text but not its visibility.
     */
    public void setBtText(String btText) {
    	long start = System.currentTimeMillis();
        empty_bt.setText(btText);
        empty_bt.setVisibility(View.VISIBLE);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setBtText --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Stored by setError, setButtonError or setViewClick. The click listeners read this field at
     * tap time, so a later setViewClick replaces the callback that runs. setViewClick stores the
     * callback without registering any listener.
     */
    private ErrorViewClick viewClick;

    public ErrorViewClick getViewClick() {
    	long start = System.currentTimeMillis();
    	ErrorViewClick returnValue = viewClick;
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/getViewClick --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    public void setViewClick(ErrorViewClick viewClick) {
    	long start = System.currentTimeMillis();
        this.viewClick = viewClick;
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setViewClick --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Takes a drawable resource id and replaces the icon without changing its size.
     */
    public void setIconView(int iconView) {
    	long start = System.currentTimeMillis();
        empty_icon.setImageResource(iconView);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setIconView --> execution time : (" + (end - start) + "ms)");
        }
    }

    public ImageView getEmpty_icon() {
    	long start = System.currentTimeMillis();
    	ImageView returnValue = empty_icon;
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/getEmpty_icon --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    /**
     * Replaces only the cached reference, and the old view stays in the hierarchy. Later calls
     * such as setIconView, setImgSize and setOffset act on the passed view.
     */
    public void setEmpty_icon(ImageView empty_icon) {
    	long start = System.currentTimeMillis();
        this.empty_icon = empty_icon;
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setEmpty_icon --> execution time : (" + (end - start) + "ms)");
        }
    }

    public TextView getEmpty_tip() {
    	long start = System.currentTimeMillis();
    	TextView returnValue = empty_tip;
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/getEmpty_tip --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    public void setEmpty_tip(TextView empty_tip) {
    	long start = System.currentTimeMillis();
        this.empty_tip = empty_tip;
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setEmpty_tip --> execution time : (" + (end - start) + "ms)");
        }
    }

    public TextView getEmpty_bt() {
    	long start = System.currentTimeMillis();
    	TextView returnValue = empty_bt;
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/getEmpty_bt --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    public void setEmpty_bt(TextView empty_bt) {
    	long start = System.currentTimeMillis();
        this.empty_bt = empty_bt;
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setEmpty_bt --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * The cast requires the tip's layout params to be LinearLayout.LayoutParams, so its parent
     * must be a LinearLayout or this throws ClassCastException. The margin is taken in pixels, not
     * dp.
     */
    public void setMarginTop(int margin) {
    	long start = System.currentTimeMillis();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) empty_tip.getLayoutParams();
        params.topMargin = margin;
        empty_tip.setLayoutParams(params);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setMarginTop --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Both sizes are given in dp. At density 2.0, setImgSize(40, -2) gives a width of 80 px and
     * leaves the height as -2, the WRAP_CONTENT value; fractional pixels are truncated by dp2px.
     */
    public void setImgSize(int DP_W, int DP_H) {
    	long start = System.currentTimeMillis();
        // Non-negative values are converted from dp to pixels. Negative values are kept as
        // MATCH_PARENT or WRAP_CONTENT. Existing gravity and margins are kept.
        int width = DP_W >= 0 ? dp2px(DP_W) : DP_W;
        int height = DP_H >= 0 ? dp2px(DP_H) : DP_H;
        ViewGroup.LayoutParams params = empty_icon.getLayoutParams();
        // When the icon has no params yet, new LinearLayout.LayoutParams are created. Otherwise
        // the existing params object is edited in place and set back, so the new size is laid out.
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        empty_icon.setLayoutParams(params);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setImgSize --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Sets the default no-data icon and two fixed texts but leaves visibility alone. A text hidden
     * by setSearchEmpty therefore stays hidden.
     */
    public void setEmpty() {
    	long start = System.currentTimeMillis();
        empty_icon.setImageResource(R.drawable.ui_icon_bbt_empty);
        empty_tip.setText("暂无数据显示");
        empty_bt.setText("请先浏览其他页面");
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setEmpty --> execution time : (" + (end - start) + "ms)");
        }
    }

    public void setOffset(int offset) {
    	long start = System.currentTimeMillis();
        // Zero returns before touching the padding, so any padding set earlier stays. A negative
        // offset is not filtered and lowers the padding below 70 dp.
        if (offset == 0) {
            
            long end = System.currentTimeMillis();
            if ((end - start) > 500) {
                System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setOffset --> execution time : (" + (end - start) + "ms)");
            }
            return;
        }
        // Bottom padding on the icon's container shifts the content upwards
        int padding = dip2px(getContext(), 70) + dip2px(getContext(), offset) * 2;
        // The cast requires the icon's parent to be a LinearLayout. The left, top and right
        // padding are reset to 0.
        LinearLayout parent = (LinearLayout) empty_icon.getParent();
        parent.setPadding(0, 0, 0, padding);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setOffset --> execution time : (" + (end - start) + "ms)");
        }
    }

    public void setSearchEmpty() {
    	long start = System.currentTimeMillis();
        empty_icon.setImageResource(R.drawable.ui_icon_empty);
        empty_tip.setText("暂无结果\n更多专业内容敬请期待！");
        // Of the shown methods, only setBtText makes this text visible again.
        empty_bt.setVisibility(View.GONE);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setSearchEmpty --> execution time : (" + (end - start) + "ms)");
        }
    }

    public void setError() {
    	long start = System.currentTimeMillis();
        empty_icon.setImageResource(R.drawable.ui_icon_network_error);
        empty_tip.setText("无法连接网络");
        empty_bt.setText("请您检查网络或下拉刷新");
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setError --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Same as the four-argument setError, but always with the network-error icon.
     */
    public void setNetworkError(String tip, String bt, ErrorViewClick viewClick) {
    	long start = System.currentTimeMillis();
        setError(tip, bt, R.drawable.ui_icon_bbt_network_error, viewClick);
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setNetworkError --> execution time : (" + (end - start) + "ms)");
        }
    }

    public void setError(String tip, String bt, int src, ErrorViewClick viewClick) {
    	long start = System.currentTimeMillis();
        // Makes this whole view visible before filling it, so callers need not show it separately.
        setVisibility(VISIBLE);
        // A null or empty tip or bt keeps the text currently shown rather than clearing it.
        if (!TextUtils.isEmpty(tip)) {
            empty_tip.setText(tip);
        }
        if (!TextUtils.isEmpty(bt)) {
            this.empty_bt.setText(bt);
        }
        this.empty_icon.setImageResource(src);
        // A null viewClick leaves both the stored callback and any listener registered earlier in
        // place, so an earlier callback still fires on tap.
        if (viewClick != null) {
            this.viewClick = viewClick;
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                	long start = System.currentTimeMillis();
                    // The click is reported to StatisticHelper first. The callback then receives
                    // this DSLEmptyView rather than the tapped inner root.
                    StatisticHelper.viewOnClick(view);
                    DSLEmptyView.this.viewClick.onErrorViewClick(DSLEmptyView.this);
                    long end = System.currentTimeMillis();
                    if ((end - start) > 500) {
                        System.out.println("com/vellalor/ui/stateview/DSLEmptyView$1/onClick --> execution time : (" + (end - start) + "ms)");
                    }
                }
            });
        }
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setError --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Unlike setError, this also restyles both texts on every call, even when tip or bt are empty.
     * The tip gets grey 14sp text and a top margin of 0. The second text gets the main colour, a
     * bordered background, 12/6 dp padding and a 30 dp top margin.
     */
    public void setButtonError(String tip, String bt, int src, ErrorViewClick viewClick) {
    	long start = System.currentTimeMillis();
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(tip)) {
            empty_tip.setText(tip);
        }
        empty_tip.setTextColor(getColor(R.color.ui_color_9A9FA8));
        empty_tip.setTextSize(14f);
        // The casts need the texts' layout params to be MarginLayoutParams. The margins are
        // written into the params objects the views already hold.
        MarginLayoutParams params = (MarginLayoutParams) empty_tip.getLayoutParams();
        params.topMargin = dp2px(0);

        if (!TextUtils.isEmpty(bt)) {
            empty_bt.setText(bt);
        }
        empty_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_main_color));
        empty_bt.setBackground(getResources().getDrawable(R.drawable.ui_shape_item_white_and_red_slide));
        empty_bt.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6));
        MarginLayoutParams btParams = (MarginLayoutParams) empty_bt.getLayoutParams();
        btParams.topMargin = dp2px(30);

        this.empty_icon.setImageResource(src);
        if (viewClick != null) {
            this.viewClick = viewClick;
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                	long start = System.currentTimeMillis();
                    StatisticHelper.viewOnClick(view);
                    DSLEmptyView.this.viewClick.onErrorViewClick(DSLEmptyView.this);
                    long end = System.currentTimeMillis();
                    if ((end - start) > 500) {
                        System.out.println("com/vellalor/ui/stateview/DSLEmptyView$2/onClick --> execution time : (" + (end - start) + "ms)");
                    }
                }
            });
        }
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setButtonError --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Overrides View.getRootView, so callers get the inner xx_empty_view rather than the top of
     * the window's view hierarchy.
     */
    @Override
    public View getRootView() {
    	long start = System.currentTimeMillis();
    	View returnValue = rootView;
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/getRootView --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    public void setRootView(View rootView) {
    	long start = System.currentTimeMillis();
        this.rootView = rootView;
        
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/setRootView --> execution time : (" + (end - start) + "ms)");
        }
    }

    /**
     * Resolves a colour resource id to a packed ARGB int through this view's Resources. The
     * argument is a resource id, not a colour value.
     */
    public int getColor(int color) {
    	long start = System.currentTimeMillis();
    	int returnValue = getResources().getColor(color);
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/getColor --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    /**
     * Converts dp to pixels with the current display density and truncates toward zero. For
     * example, 7 dp at density 1.5 is 10.5, returned as 10.
     */
    public int dp2px(int dp) {
    	long start = System.currentTimeMillis();
    	int returnValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/dp2px --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    /**
     * Does the same conversion as dp2px, but with a float input and the given context's display
     * metrics.
     */
    public int dip2px(Context context, float dpValue) {
    	long start = System.currentTimeMillis();
        int returnValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        long end = System.currentTimeMillis();
        if ((end - start) > 500) {
            System.out.println("com/vellalor/ui/stateview/DSLEmptyView/dip2px --> execution time : (" + (end - start) + "ms)");
        }
        return returnValue;
    }

    /**
     * Called when the inner root is tapped, once setError or setButtonError has registered a
     * listener. The argument is the DSLEmptyView itself.
     */
    public interface ErrorViewClick {
        void onErrorViewClick(View view);
    }
}
