/*
 * Base row holder that inflates or wraps the row view, binds ButterKnife-annotated fields to it,
 * and keeps the current item. The adapter calls bindData with each item, which stores it and then
 * calls the subclass's initData, and it forwards attach and detach events to the two hook methods
 * at the end.
 */
package com.vellalor.ui.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseRVHolder<D> extends RecyclerView.ViewHolder {
    public IRVActionListener mIRVActionListener;
    protected Context mContext;
    private D mData;

    public BaseRVHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflates with attachToRoot false because RecyclerView adds the row view to its parent
        // itself; the parent still supplies the layout params.
        this(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public BaseRVHolder(Context context, View itemView) {
        super(itemView);
        // Binds the views annotated in the concrete subclass to children of itemView, so they are
        // ready before any bindData call.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    public void addRVActionListener(IRVActionListener IRVActionListener) {
        long start;start = System.currentTimeMillis();this.mIRVActionListener = IRVActionListener;long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVHolder/addRVActionListener --> execution time : ("+duration+"ms)");}}

    public final View getRootView() {
        long start;start = System.currentTimeMillis();long duration;View returnView = itemView;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVHolder/getRootView --> execution time : ("+duration+"ms)");}return returnView;
    }

    public D getData() {
        long start;start = System.currentTimeMillis();long duration;D returnD = mData;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVHolder/getData --> execution time : ("+duration+"ms)");}return returnD;
    }

    /**
     * 为View组件添加数据
     */
    public abstract void initData(D data);

    public void bindData(D itemData) {
        // The data is stored before initData runs, so getData called inside initData already
        // returns the new item.
        long start;start = System.currentTimeMillis();mData = itemData;
        initData(itemData);long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVHolder/bindData --> execution time : ("+duration+"ms)");}}

    /**
     * Does nothing beyond timing; these hooks are package-private, so only classes in this package
     * can override them to react when the row leaves or enters the window.
     */
    void onViewDetachedFromWindow() {
        long start;start = System.currentTimeMillis();long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVHolder/onViewDetachedFromWindow --> execution time : ("+duration+"ms)");}}

    void onViewAttachedToWindow() {
        long start;start = System.currentTimeMillis();long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVHolder/onViewAttachedToWindow --> execution time : ("+duration+"ms)");}}
}
