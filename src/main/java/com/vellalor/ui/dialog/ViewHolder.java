/*
 * Wraps one root view and caches lookups of its descendants by id, so repeated setters on the same
 * id search the view tree only once. Callers get an instance only through the static create
 * method. Every setter goes through getView, which fills the cache on first use. Each method also
 * times itself with the wall clock and prints its path and elapsed time to standard output when a
 * call takes more than 500 ms.
 */
package com.vellalor.ui.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ViewHolder {

    /**
     * Root view passed to create; every cache miss searches beneath it, and getConvertView returns
     * it unchanged.
     */
    private View convertView;
    /**
     * Keyed by view id; entries are only ever added and live as long as this holder.
     */
    private SparseArray<View> views;

    private ViewHolder(@NonNull View view) {
        this.convertView = view;
        views = new SparseArray<>();
    }

    /**
     * The constructor is private, so this is the sole way to build a holder; the view must not be
     * null, because every cache miss calls findViewById on it.
     */
    public static ViewHolder create(View view) {
        long start = System.currentTimeMillis();
        ViewHolder holder = new ViewHolder(view);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/create --> execution time : (" + elapsed + "ms)");
        }
        return holder;
    }

    /**
     * Returns the cached view for the id, searching the root only on a miss; the cast to T is
     * unchecked, so asking for the wrong type fails with ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        long start = System.currentTimeMillis();
        View view = views.get(viewId);
        // A null from findViewById is stored too, but get returns null for it just the same, so an
        // id missing from the tree is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/getView --> execution time : (" + elapsed + "ms)");
        }
        return (T) view;
    }

    public View getConvertView() {
        long start = System.currentTimeMillis();
        View view = convertView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/getConvertView --> execution time : (" + elapsed + "ms)");
        }
        return view;
    }

    public void setText(@IdRes int viewId, String text) {
        long start = System.currentTimeMillis();
        // T is inferred as TextView here, so an id naming another kind of view throws
        // ClassCastException, and an id not found under the root throws NullPointerException on
        // the next line.
        TextView tv = getView(viewId);
        tv.setText(text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/setText --> execution time : (" + elapsed + "ms)");
        }
    }

    public void setText(@IdRes int viewId, @StringRes int resId) {
        long start = System.currentTimeMillis();
        TextView tv = getView(viewId);
        // TextView treats this int as a string resource id and shows that resource's text, not the
        // number itself.
        tv.setText(resId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/setText --> execution time : (" + elapsed + "ms)");
        }
    }

    public void setTextColor(@IdRes int viewId, @ColorInt int color) {
        long start = System.currentTimeMillis();
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/setTextColor --> execution time : (" + elapsed + "ms)");
        }
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        long start = System.currentTimeMillis();
        View view = getView(viewId);
        view.setOnClickListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/setOnClickListener --> execution time : (" + elapsed + "ms)");
        }
    }

    public void setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        long start = System.currentTimeMillis();
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/setBackgroundResource --> execution time : (" + elapsed + "ms)");
        }
    }

    public void setBackgroundColor(@IdRes int viewId, @ColorInt int colorId) {
        long start = System.currentTimeMillis();
        View view = getView(viewId);
        view.setBackgroundColor(colorId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/ViewHolder/setBackgroundColor --> execution time : (" + elapsed + "ms)");
        }
    }
}
