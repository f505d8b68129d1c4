/*
 * Adapts a list of D items to a RecyclerView, with one list serving as both data source and row
 * order. Subclasses build rows through myOnCreateViewHolder, except rows whose item is a
 * FooterStatusBean, which get a FooterHolder. Each holder receives the action listener when
 * created, and footer holders also receive the footer listener. Binding passes the item at a
 * position to the holder's bindData, and the Notify methods change the list, or for
 * updateDataNotify only locate an item, then send the matching RecyclerView notification. Apart
 * from the constructors, every method times itself and prints a console line naming itself when
 * its body takes over 500 ms.
 */
package com.vellalor.ui.rv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVAdapter<D> extends RecyclerView.Adapter<BaseRVHolder> implements IDataOption<D>, IBottomControl {
    /**
     * View type reserved for footer rows; a subclass's own view types must never equal
     * Integer.MAX_VALUE, or those rows would be built as footers.
     */
    private static final int ITEM_TYPE_FOOTER = Integer.MAX_VALUE;

    protected Context mContext;

    /**
     * Live backing list: the constructor keeps the caller's list itself rather than a copy, and
     * getDataList returns the same object, so edits made outside the Notify methods reach the
     * adapter without any RecyclerView notification.
     */
    private List<D> mDataList;

    /**
     * Both listeners are handed to holders only inside onCreateViewHolder, so a listener set after
     * rows exist does not reach holders already created.
     */
    private FooterHolder.IFooterListener mFooterListener;

    private IRVActionListener mIRVActionListener;

    public BaseRVAdapter(Context context) {
        this(context, new ArrayList<D>());
    }

    /**
     * A null list is replaced by a new empty ArrayList, so mDataList is never null after
     * construction.
     */
    public BaseRVAdapter(Context context, List<D> dataList) {
        mContext = context;
        if (dataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = dataList;
        }
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long start;start = System.currentTimeMillis();BaseRVHolder rvHolder;
        // The footer type comes from getItemViewType finding a FooterStatusBean at that position;
        // createFooterHolder is public and can be overridden to supply a FooterHolder subclass.
        if (viewType == ITEM_TYPE_FOOTER) {
            rvHolder = createFooterHolder(mContext, parent);
            ((FooterHolder) rvHolder).addFooterListener(mFooterListener);
        } else {
            rvHolder = myOnCreateViewHolder(parent, viewType);
        }
        rvHolder.addRVActionListener(mIRVActionListener);long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/onCreateViewHolder --> execution time : ("+duration+"ms)");}return rvHolder;
    }

    protected abstract BaseRVHolder myOnCreateViewHolder(ViewGroup parent, int viewType);

    public void addActionListener(IRVActionListener IRVActionListener) {
        long start;start = System.currentTimeMillis();this.mIRVActionListener = IRVActionListener;long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/addActionListener --> execution time : ("+duration+"ms)");}}

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        // Goes through BaseRVHolder.bindData, so the holder stores the item for its getData before
        // its initData runs; footer beans take the same path into FooterHolder.bindData.
        long start;start = System.currentTimeMillis();holder.bindData(mDataList.get(position));long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/onBindViewHolder --> execution time : ("+duration+"ms)");}}

    @Override
    public int getItemCount() {
        long start;start = System.currentTimeMillis();long duration;int returnInt = mDataList.size();duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/getItemCount --> execution time : ("+duration+"ms)");}return returnInt;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is detected by the item's runtime class, so a footer row exists only while a
        // FooterStatusBean sits in the data list; it can be at any position and is counted by
        // getItemCount like any other item.
        long start;start = System.currentTimeMillis();long duration;if (mDataList.get(position) instanceof FooterStatusBean) {
                duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/getItemViewType --> execution time : ("+duration+"ms)");}return ITEM_TYPE_FOOTER;
            } else {
                // With getItemViewType not overridden, every non-footer row gets the
                // RecyclerView.Adapter default type of 0.
                int returnInt = super.getItemViewType(position);
                duration = System.currentTimeMillis() - start;
                if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/getItemViewType --> execution time : ("+duration+"ms)");}
                return returnInt;
            }
}

    public FooterHolder createFooterHolder(Context context, ViewGroup parent) {
        long start;start = System.currentTimeMillis();long duration;FooterHolder returnFooterHolder = new FooterHolder(context, parent);duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/createFooterHolder --> execution time : ("+duration+"ms)");}return returnFooterHolder;
    }

    @Override
    public void addFooterListener(FooterHolder.IFooterListener footerListener) {
        long start;start = System.currentTimeMillis();this.mFooterListener = footerListener;long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/addFooterListener --> execution time : ("+duration+"ms)");}}

    //=======================================以下方法为刷新RecyclerView的操作==================================================
    //=======================================不管任何修改了data数据的操作，都要进行notify刷新的操作，为了能被快速找到，所以在方法后面加上Notify===========================================
    @Override
    public void setDataListNotify(List<D> dataList) {
        // Replaces the contents in place rather than swapping the list, so the reference held
        // since construction stays the one getDataList returns; everything is then redrawn.
        long start;start = System.currentTimeMillis();mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/setDataListNotify --> execution time : ("+duration+"ms)");}}

    public List<D> getDataList() {
        long start;start = System.currentTimeMillis();long duration;List<D> returnList = mDataList;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/getDataList --> execution time : ("+duration+"ms)");}return returnList;
    }

    public D getData(int position) {
        // Positions at or past the end yield null instead of an exception; with three items,
        // getData(3) returns null.
        long start;start = System.currentTimeMillis();long duration;if (mDataList != null && mDataList.size() > position) {
                D returnD = mDataList.get(position);
                duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/getData --> execution time : ("+duration+"ms)");}return returnD;
            }
            duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/getData --> execution time : ("+duration+"ms)");}return null;
}

    @Override
    public void addDataNotify(D data) {
        // The size is read before adding, so it is the new item's index: with 4 items the new one
        // lands at index 4 and notifyItemInserted(4) is sent.
        long start;start = System.currentTimeMillis();int lastIndex = mDataList.size();
        mDataList.add(data);
        notifyItemInserted(lastIndex);long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/addDataNotify --> execution time : ("+duration+"ms)");}}

    @Override
    public void addDataListNotify(List<D> dataList) {
        // Appends after the current last item; for 5 items and a batch of 3,
        // notifyItemRangeInserted(5, 3) reports positions 5 to 7.
        long start;start = System.currentTimeMillis();int lastIndex = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(lastIndex, dataList.size());long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/addDataListNotify --> execution time : ("+duration+"ms)");}}

    @Override
    public void addDataListByPositionNotify(int startPosition, List<D> dataList) {
        // Items from startPosition onward shift down by the batch size; inserting 2 items at
        // position 1 reports positions 1 and 2 as new.
        long start;start = System.currentTimeMillis();mDataList.addAll(startPosition, dataList);
        notifyItemRangeInserted(startPosition, dataList.size());long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/addDataListByPositionNotify --> execution time : ("+duration+"ms)");}}

    public void removeDataNotify(Object data) {
        // Finds the first item equal to data, removes it and reports that single position; later
        // duplicates stay, and no match means no change and no notification.
        long start;start = System.currentTimeMillis();for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).equals(data)) {
                    mDataList.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/removeDataNotify --> execution time : ("+duration+"ms)");}}

    public void removeDataByPositionNotify(int dataIndex) {
        long start;start = System.currentTimeMillis();if (mDataList != null && mDataList.size() > dataIndex) {
            mDataList.remove(dataIndex);
            notifyItemRemoved(dataIndex);
        }long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/removeDataByPositionNotify --> execution time : ("+duration+"ms)");}}

    public void updateDataNotify(Object data) {
        // Leaves the list unchanged and only asks RecyclerView to rebind the first item equal to
        // data, so the new content must already be in that element.
        long start;start = System.currentTimeMillis();for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).equals(data)) {
                    notifyItemChanged(i);
                    break;
                }
            }long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/updateDataNotify --> execution time : ("+duration+"ms)");}}

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseRVHolder holder) {
        // Forwards to the holder's own hook after the RecyclerView default so each row can react;
        // the attach method below does the same.
        long start;start = System.currentTimeMillis();super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/onViewDetachedFromWindow --> execution time : ("+duration+"ms)");}}

    @Override
    public void onViewAttachedToWindow(@NonNull BaseRVHolder holder) {
        long start;start = System.currentTimeMillis();super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/BaseRVAdapter/onViewAttachedToWindow --> execution time : ("+duration+"ms)");}}
}
