/*
 * Base holder for page items: the constructor calls initView once so subclasses can find child
 * views, and bindView fills them for each data item.
 */
package com.vellalor.ihome.widget.pageMenuLayout.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PageSlideRvHolder<T> extends RecyclerView.ViewHolder {
    public PageSlideRvHolder(View convertView) {
        super(convertView);
        // Runs before a subclass's own field initializers, so a subclass field with an explicit
        // initializer overwrites anything initView assigned to it.
        initView(convertView);
    }

    protected abstract void initView(View itemView);

    /**
     * 更新界面总是建议在这里完成
     *
     * @param position 通知items更新位置
     */
    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
