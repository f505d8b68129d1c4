/*
 * Tracks whether the fragment is really shown to the user by merging the user-visible hint, the
 * hidden state and resume/pause into one flag, and turns changes of that flag into callbacks. The
 * first time it becomes visible after its view is created, onFragmentFirstVisible runs; later
 * changes call onFragmentVisibleChange with true or false. Every path goes through
 * dispatchUserVisibleHint, which ignores calls that would not change the flag, so overlapping
 * lifecycle signals do not produce duplicate callbacks. onDestroyView re-arms the first-visible
 * callback, and onDestroy resets all flags. Both default callbacks call isAutoLazyTrackerInsert, a
 * hook for subclasses.
 */
package com.vellalor.core.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

public class LazyLoadFragment extends BaseFragment {
    /**
     * True until the first visible dispatch after a view is created; it decides whether becoming
     * visible goes to onFragmentFirstVisible or to onFragmentVisibleChange(true).
     */
    private boolean isFirstEnter = true;
    /**
     * Last visibility state dispatched; dispatchUserVisibleHint compares against it to suppress
     * repeats.
     */
    private boolean isFragmentVisible;
    private boolean isReuseView = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long duration = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive while mViewCreated is false are not dispatched here; onActivityCreated
        // reads getUserVisibleHint later and does the first dispatch.
        if (mViewCreated) {
            if (isVisibleToUser && !isFragmentVisible) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && isFragmentVisible) {
                dispatchUserVisibleHint(false);
            }
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/setUserVisibleHint --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long duration = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // Initial dispatch: fires only when the fragment is both not hidden and hinted as visible,
        // which normally leads to onFragmentFirstVisible.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onActivityCreated --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long duration = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Maps hidden directly to not visible and shown to visible; dispatch drops the call if the
        // state is already the same.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onHiddenChanged --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public void onResume() {
        long duration = System.currentTimeMillis();
        super.onResume();
        // The isFirstEnter check skips resumes before the first visible dispatch, which
        // onActivityCreated handles; on later resumes a fragment that is not hidden, hinted
        // visible and currently marked invisible is reported visible again.
        if (!isFirstEnter && !isHidden() && !isFragmentVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onResume --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public void onPause() {
        long duration = System.currentTimeMillis();
        super.onPause();
        // Pausing a fragment marked visible reports it as invisible, so the matching onResume can
        // report it visible again.
        if (isFragmentVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onPause --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public void onDestroyView() {
        long duration = System.currentTimeMillis();
        super.onDestroyView();
        // The view is gone, so the next visible dispatch counts as the first one again and calls
        // onFragmentFirstVisible.
        isFirstEnter = true;
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onDestroyView --> execution time : (" + duration + "ms)");
        }
    }

    /**
     * Single place where the visibility flag changes; it updates the flag before calling back, so
     * a callback that reads isFragmentVisible sees the new state.
     */
    private void dispatchUserVisibleHint(boolean visible) {
        long duration = System.currentTimeMillis();
        // Example: onHiddenChanged(false) followed by onResume both request visible, but only the
        // first changes the flag and produces a callback.
        if (isFragmentVisible == visible) {
            duration = System.currentTimeMillis() - duration;
            if(duration > 500){
                System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/dispatchUserVisibleHint --> execution time : (" + duration + "ms)");
            }
            return;
        }
        isFragmentVisible = visible;
        if (visible) {
            if (isFirstEnter) {
                // Cleared before the callback, so any dispatch during or after it goes to
                // onFragmentVisibleChange instead.
                isFirstEnter = false;
                onFragmentFirstVisible();
            } else {
                onFragmentVisibleChange(true);
            }
        } else {
            onFragmentVisibleChange(false);
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/dispatchUserVisibleHint --> execution time : (" + duration + "ms)");
        }
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     */
    protected void reuseView(boolean isReuse) {
        long duration = System.currentTimeMillis();
        isReuseView = isReuse;
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/reuseView --> execution time : (" + duration + "ms)");
        }
    }

    /**
     * 重写以下方法 {@link #onFragmentVisibleChange(boolean)}  will be called only when the state of
     * fragment is changed
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        long duration = System.currentTimeMillis();
        // The default only reacts to becoming visible, and the hook's boolean result is discarded.
        if (isVisible) {
            isAutoLazyTrackerInsert();
        }
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onFragmentVisibleChange --> execution time : (" + duration + "ms)");
        }
    }

    /**
     * 重写以下方法 {@link #onFragmentFirstVisible()}  will be called when the fragment first becomes visible
     * after its view is created.
     */
    protected void onFragmentFirstVisible() {
        long duration = System.currentTimeMillis();
        // Runs the hook on every first appearance, including after onDestroyView re-armed
        // isFirstEnter.
        isAutoLazyTrackerInsert();
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onFragmentFirstVisible --> execution time : (" + duration + "ms)");
        }
    }

    protected boolean isFragmentVisible() {
        long duration = System.currentTimeMillis();
        boolean result_t = isFragmentVisible;
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/isFragmentVisible --> execution time : (" + duration + "ms)");
        }
        return result_t;
    }

    /**
     * Returns all three flags to their field initial values.
     */
    private void resetVariavle() {
        long duration = System.currentTimeMillis();
        isFirstEnter = true;
        isReuseView = true;
        isFragmentVisible = false;
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/resetVariavle --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public void onDestroy() {
        long duration = System.currentTimeMillis();
        super.onDestroy();
        resetVariavle();
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/onDestroy --> execution time : (" + duration + "ms)");
        }
    }

    @Override
    public int getLayoutID() {
        long duration = System.currentTimeMillis();
        int result_t = 0;
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/getLayoutID --> execution time : (" + duration + "ms)");
        }
        return result_t;
    }

    @Override
    public void initView(View rootView) {
        long duration = System.currentTimeMillis();
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/initView --> execution time : (" + duration + "ms)");
        }
    }

    //Fragment 变为可见时调用，子类可重写
    public boolean isAutoLazyTrackerInsert() {
        long duration = System.currentTimeMillis();
        // Default result is false; neither visibility callback uses the returned value.
        boolean result_t = false;
        duration = System.currentTimeMillis() - duration;
        if(duration > 500){
            System.out.println("com/vellalor/core/base/ui/fragment/LazyLoadFragment/isAutoLazyTrackerInsert --> execution time : (" + duration + "ms)");
        }
        return result_t;
    }
}
