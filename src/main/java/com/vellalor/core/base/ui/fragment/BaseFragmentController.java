/*
 * Wraps a BaseFragment and forwards lookups of its activity, root view, context, resources,
 * strings and child views to it, returning null, or an empty string for getString, when no
 * fragment was supplied. It also serves as a click listener that drops clicks arriving within 800
 * ms of the last accepted one and passes each accepted click to onNoDoubleClick, which subclasses
 * override. Each method times its own body with System.currentTimeMillis and prints a line to
 * standard output when it took more than 500 ms.
 */
package com.vellalor.core.base.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tc.yjk.StatisticHelper;

/**
 * <pre>
 *     desc   : BaseFragment的\基类实现获取Context\View\Resource等
 * </pre>
 */
public class BaseFragmentController implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between accepted clicks; a click is accepted only when it
     * arrives strictly more than this after the last accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Time of the last click passed on to onNoDoubleClick; its starting value of 0 lets the first
     * click through, since the current epoch time is far above 800.
     */
    private long lastClickTime = 0;

    /**
     * Fragment that every lookup is forwarded to; it may be null, and then each lookup falls back
     * to null or an empty string.
     */
    protected BaseFragment baseFragment;

    public BaseFragmentController(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Returns the host activity, or null when no fragment was supplied or, as with any Fragment,
     * when the fragment is not attached.
     */
    protected FragmentActivity getActivity() {
        long duration = System.currentTimeMillis();
        if (baseFragment != null) {
            FragmentActivity result_t = baseFragment.getActivity();
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getActivity --> execution time : (" + duration + "ms)");
            }
            return result_t;
        } else {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getActivity --> execution time : (" + duration + "ms)");
            }
            return null;
        }
    }

    protected View getView() {
        long duration = System.currentTimeMillis();
        if (baseFragment != null) {
            View result_t = baseFragment.getView();
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getView --> execution time : (" + duration + "ms)");
            }
            return result_t;
        } else {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getView --> execution time : (" + duration + "ms)");
            }
            return null;
        }
    }

    public Context getContext() {
        long duration = System.currentTimeMillis();
        if (baseFragment != null) {
            Context result_t = baseFragment.getContext();
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getContext --> execution time : (" + duration + "ms)");
            }
            return result_t;
        } else {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getContext --> execution time : (" + duration + "ms)");
            }
            return null;
        }
    }

    protected Resources getResources() {
        long duration = System.currentTimeMillis();
        if (baseFragment != null) {
            Resources result_t = baseFragment.getResources();
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getResources --> execution time : (" + duration + "ms)");
            }
            return result_t;
        } else {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getResources --> execution time : (" + duration + "ms)");
            }
            return null;
        }
    }

    /**
     * Searches the fragment's root view by id and returns null when there is no fragment or it has
     * no view. T is inferred from the caller, so a view of another type fails with
     * ClassCastException at the call site, not here.
     */
    protected <T extends View> T findView(int id) {
        long duration = System.currentTimeMillis();
        if (baseFragment != null && getView() != null) {
            T result_t = getView().findViewById(id);
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/findView --> execution time : (" + duration + "ms)");
            }
            return result_t;
        } else {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/findView --> execution time : (" + duration + "ms)");
            }
            return null;
        }
    }


    /**
     * Falls back to an empty string, not null, when there is no fragment, so callers can use the
     * result without a null check.
     */
    protected String getString(int id) {
        long duration = System.currentTimeMillis();
        if (baseFragment != null) {
            String result_t = baseFragment.getString(id);
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getString --> execution time : (" + duration + "ms)");
            }
            return result_t;
        } else {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/getString --> execution time : (" + duration + "ms)");
            }
            return "";
        }
    }

    /*******************************************多次点击事件过滤********************************************/
    @Override
    public void onClick(View v) {
        long duration = System.currentTimeMillis();
        // Called for every click, including the ones the filter below drops.
        StatisticHelper.viewOnClick(v);
        long currentTime = System.currentTimeMillis();
        // If the clock has moved back below lastClickTime, the difference is negative; resetting
        // to 0 lets this click through instead of blocking until the clock catches up.
        if (currentTime - lastClickTime < 0) {
            lastClickTime = 0;
        }
        // Example: after a click accepted at 10000, a click at 10500 gives 500 and is dropped,
        // while one at 10801 gives 801 and becomes the new reference. Dropped clicks leave
        // lastClickTime alone, so rapid tapping still gets one click through about every 800 ms.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/onClick --> execution time : (" + duration + "ms)");
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle the clicks that passed the filter.
     */
    protected void onNoDoubleClick(View v) {
        long duration = System.currentTimeMillis();
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragmentController/onNoDoubleClick --> execution time : (" + duration + "ms)");
        }
    }
}
