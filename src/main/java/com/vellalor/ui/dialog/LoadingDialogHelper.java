/*
 * Counts requests for a loading dialog fragment so that nested callers share a single dialog. The
 * first show while the count is zero creates a LogingDialogFragment and shows it on the given
 * FragmentManager; each later show only raises the count. Each dismiss lowers the count, and at
 * zero or below clear() closes the fragment, allowing state loss, and resets the count. Instances
 * come from the static with() factories, and the text given there is used by the no-argument show.
 * Each method prints its duration when it exceeds 500 ms.
 */
package com.vellalor.ui.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * 1.显示loading
 * 2.隐藏loading
 */

public class LoadingDialogHelper {

    private static final long ANIM_DURATION = 200;
    private final Context context;
    private FragmentManager fragmentManager;
    private LogingDialogFragment logingDialogFragment;
    private String content;
    /**
     * The number of show calls not yet matched by a dismiss; clear() sets it back to 0.
     */
    private int count=0;
    private LoadingDialogHelper(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }
    private LoadingDialogHelper(Context context, String content, FragmentManager fragmentManager) {
        this.context = context;
        this.content = content;
        this.fragmentManager = fragmentManager;
    }

    public static LoadingDialogHelper with(Context context, FragmentManager fragmentManager) {
        long start = System.currentTimeMillis();
        LoadingDialogHelper helper = new LoadingDialogHelper(context, fragmentManager);
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialogHelper/with --> execution time : (" + cost + "ms)");
        }
        return helper;
    }
    public static LoadingDialogHelper with(Context context, String content, FragmentManager fragmentManager) {

        long start = System.currentTimeMillis();
        LoadingDialogHelper helper = new LoadingDialogHelper(context, content, fragmentManager);
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialogHelper/with --> execution time : (" + cost + "ms)");
        }
        return helper;
    }

    /**
     * The text given here is used only when this call creates the fragment; while a fragment is
     * already up, the count rises and the text is not applied. setOutCancel(false) is called on
     * the fragment before it is shown.
     */
    public void show(String content) {
        long start = System.currentTimeMillis();
        if (count <= 0) {
            count = 0;
            logingDialogFragment = (LogingDialogFragment) LogingDialogFragment.newInstance(content)
                    .setOutCancel(false)
                    .show(fragmentManager);


        }
        // For example, show, show, dismiss moves the count 1, 2, 1 and the dialog stays; a second
        // dismiss brings it to 0 and closes the dialog.
        count++;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialogHelper/show --> execution time : (" + cost + "ms)");
        }
    }
    public void show() {
        long start = System.currentTimeMillis();
        if (count <= 0) {
            count = 0;
            // Uses the text from with(...) when one was given, otherwise the fragment's default
            // text; unlike show(String), this path does not call setOutCancel.
            logingDialogFragment = (LogingDialogFragment) (content != null
                    ? LogingDialogFragment.newInstance(content) : LogingDialogFragment.newInstance())
                    .show(fragmentManager);

        }
        count++;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialogHelper/show --> execution time : (" + cost + "ms)");
        }
    }
    public void dismiss() {
        long start = System.currentTimeMillis();
        count--;
        // A dismiss with no earlier show moves the count from 0 to -1, and clear() then sets it
        // back to 0.
        if (count <= 0) {
            clear();
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialogHelper/dismiss --> execution time : (" + cost + "ms)");
        }
    }
    public void clear() {
        long start = System.currentTimeMillis();
        if(logingDialogFragment!=null){
            // dismissAllowingStateLoss does not throw if the host has already saved its state;
            // dropping the reference makes the next show create a new fragment.
            logingDialogFragment.dismissAllowingStateLoss();
            logingDialogFragment = null;
        }
        // Setting the count to zero discards every outstanding show, so clear() closes the dialog
        // even while several callers still hold it.
        count=0;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialogHelper/clear --> execution time : (" + cost + "ms)");
        }
    }
}
