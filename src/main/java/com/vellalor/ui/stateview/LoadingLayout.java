/*
 * A full-size white overlay that shows one of three inflated panels (loading, empty or failed) and
 * asks a listener to reload when tapped. Construction inflates the panels and gives the empty and
 * failed icons scale-in animations. Callers attach the overlay to a parent, then the show and
 * on-result methods switch panels and record the state in currentStatus. A touch release in any
 * state but LOADING runs retry, which goes back to the loading panel and calls onReload. Every
 * method times itself and prints a line when it takes over 500 ms.
 */
package com.vellalor.ui.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalor.ui.R;

public class LoadingLayout extends RelativeLayout{

    //各类状态
    public enum LoadingStatus {
        LOADING,    //load中
        FAILED,     //load失败
        EMPTY,      //load结果为空
    }

    //当前状态
    public LoadingStatus currentStatus = LoadingStatus.LOADING;
    /**
     * Set through setLoadListener; may stay null, in which case retry only resets the panels.
     */
    private LoadingListener mListener;              //点击事件
    private LinearLayout llLoading;
    private LinearLayout llEmpty;
    private LinearLayout llFailed;
    private ImageView ivLogoEmpty;
    private ImageView ivLogoFailed;
    private TextView tvEmpty;
    private TextView tvFailed;
    private Animation amEmpty;
    private Animation amFailed;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the inner panels exist before any setter or state method
     * reads their fields.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        createInnerView();
    }

    public void setTvEmpty(String strEmpty){
        long currentTimeMillis = System.currentTimeMillis();
        tvEmpty.setText(strEmpty);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/setTvEmpty --> execution time : (" + endTime + "ms)");}
    }

    public void setTvFailed(String strFailed){
        long currentTimeMillis = System.currentTimeMillis();
        tvFailed.setText(strFailed);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/setTvFailed --> execution time : (" + endTime + "ms)");}
    }

    /**
     * 创建内部视图
     */
    private void createInnerView() {
        long currentTimeMillis = System.currentTimeMillis();
        setBackgroundColor(Color.WHITE);
        // Inflated with attachToRoot false so the root can be cast to LinearLayout and added on a
        // later line; the ids below are then looked up among this layout's children.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_loading, this, false);
        LayoutParams layoutParamsRv = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParamsRv.addRule(CENTER_IN_PARENT);
        addView(inflate);
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        llFailed = (LinearLayout) findViewById(R.id.ll_failed);
        ivLogoEmpty = (ImageView) findViewById(R.id.iv_empty);
        ivLogoFailed = (ImageView) findViewById(R.id.iv_failed);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvFailed = (TextView) findViewById(R.id.tv_failed);
        // Grows from zero to full size about the view's centre over 1500 ms with a bounce at the
        // end; fill-after keeps the icon at full size once it ends instead of snapping back to
        // zero scale.
        amEmpty = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        amEmpty.setDuration(1500);
        amEmpty.setFillAfter(true);
        amEmpty.setInterpolator(new BounceInterpolator());
        ivLogoEmpty.setAnimation(amEmpty);
        // A separate instance for the failed icon, so each icon keeps its own animation timing.
        amFailed = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        amFailed.setDuration(1500);
        amFailed.setFillAfter(true);
        amFailed.setInterpolator(new BounceInterpolator());
        ivLogoFailed.setAnimation(amFailed);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/createInnerView --> execution time : (" + endTime + "ms)");}
    }

    /**
     * 挂载到指定视图上
     *
     * @param attachView
     */
    public void attachToView(View attachView) {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds itself only when it has no parent yet, so a repeated call doesn't throw on a second
        // addView. Index 0 puts it first among the target's children, so later children draw over
        // it. The cast throws ClassCastException if the view is not a ViewGroup.
        if(this.getParent() == null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ((ViewGroup) attachView).addView(this, 0, params);
        }long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/attachToView --> execution time : (" + endTime + "ms)");}
    }

    /**
     * 从指定视图上移除
     *
     * @param detachView
     */
    public void detachToView(View detachView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.getParent() != null) {
            ((ViewGroup) detachView).removeView(this);
        }long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/detachToView --> execution time : (" + endTime + "ms)");}
    }

    /**
     * Java picks this overload over the View one whenever the argument's static type is
     * RelativeLayout. Unlike that one, it doesn't check for an existing parent and appends at the
     * end of the child list.
     */
    public void attachToView(RelativeLayout rlMain) {
        long currentTimeMillis = System.currentTimeMillis();
        rlMain.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/attachToView --> execution time : (" + endTime + "ms)");}
    }
    /**
     * 设置加载监听器
     *
     * @param listener
     */
    public void setLoadListener(LoadingListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mListener = listener;long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/setLoadListener --> execution time : (" + endTime + "ms)");}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning true consumes every event, so touches never reach views underneath; only the
        // ACTION_UP that ends a gesture goes on to the state check.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/onTouchEvent --> execution time : (" + endTime + "ms)");}
            return true;
        }
        // For example, after onLoadingFailed a tap switches back to the loading panel and fires
        // onReload, while a tap during LOADING does nothing.
        if (currentStatus != LoadingStatus.LOADING) {
            retry();
        }long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/onTouchEvent --> execution time : (" + endTime + "ms)");}
        return true;
    }

    /**
     * 显示加载中布局
     */
    public void showLoading() {
        long currentTimeMillis = System.currentTimeMillis();

        // Only this method makes the whole layout visible again; onResultEmpty and onLoadingFailed
        // switch panels but leave the layout's own visibility as it was.
        setVisibility(View.VISIBLE);
        currentStatus = LoadingStatus.LOADING;
        llLoading.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llFailed.setVisibility(View.GONE);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/showLoading --> execution time : (" + endTime + "ms)");}
    }

    /**
     * 显示查询结果为空布局
     */
    public void onResultEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        // After each state method exactly one of the three panels is VISIBLE and the other two are
        // GONE, so the hidden ones take no space.
        currentStatus = LoadingStatus.EMPTY;
        llLoading.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        llFailed.setVisibility(View.GONE);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/onResultEmpty --> execution time : (" + endTime + "ms)");}
    }

    /**
     * 显示加载失败布局
     */
    public void onLoadingFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        currentStatus = LoadingStatus.FAILED;
        llLoading.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llFailed.setVisibility(View.VISIBLE);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/onLoadingFailed --> execution time : (" + endTime + "ms)");}
    }

    /**
     * 重新加载
     */
    public void retry() {
        long currentTimeMillis = System.currentTimeMillis();
        // The panels are reset before the listener runs, so a listener that reports a result at
        // once, such as by calling onResultEmpty, leaves that result showing.
        currentStatus = LoadingStatus.LOADING;
        llLoading.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llFailed.setVisibility(View.GONE);
        if (mListener != null)
            mListener.onReload();long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/LoadingLayout/retry --> execution time : (" + endTime + "ms)");}
    }

    /**
     * reload监听器
     */
    public interface LoadingListener {
        void onReload();
    }

}
