/*
 * Base for every message row. setVariableLayout stores the shared Properties, inflates the
 * subclass's layout into variableParent, and then lets the subclass look up its views; layoutViews
 * is the per-bind hook and is empty here.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.im.widget.tencentim.modules.chat.layout.message.MessageLayout;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;

/**
 * A row of the message list: the holder's own layout (getVariableLayout) placed in the row.
 */
public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public MessageLayout.Properties properties;
    public MessageLayout.OnItemClickListener onItemClickListener;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    /** Where the holder's own layout goes: the row itself. */
    protected ViewGroup variableParent() {
        return (ViewGroup) rootView;
    }

    public void setVariableLayout(MessageLayout.Properties properties) {
        this.properties = properties;
        // Inflating with attach set to true means each call adds another copy, so this runs once,
        // when the adapter creates the holder. initVariableViews comes after so its lookups find
        // the new views.
        LayoutInflater.from(rootView.getContext()).inflate(getVariableLayout(), variableParent(), true);
        initVariableViews();
    }

    public void layoutViews(MessageInfo msg, int position) {
    }
}
