/*
 * Lays out a sender row: our own messages sit on the right, the peer's on the left with their
 * avatar, each with its own bubble background. The subclass's layout sits inside msgContentFrame,
 * and layoutVariableViews runs after this shared row set-up on every bind.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralnolio.buis_im.R;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;
import com.vellalor.im.widget.tencentim.utils.Constant;

/**
 * A message row with a sender: the peer's avatar on the left, our own messages on the right, the
 * message itself in a bubble (msgContentFrame).
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {
    public FrameLayout msgContentFrame;
    protected ImageView leftUserIcon, rightUserIcon;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
    }

    @Override
    protected ViewGroup variableParent() {
        // Subclass layouts inflate into the bubble, not the row; msgContentFrame is found in the
        // constructor, before setVariableLayout calls this.
        return msgContentFrame;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();
        ((LinearLayout) rootView).setGravity(self ? Gravity.END : Gravity.START);
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgContentFrame.setBackgroundResource(self ? R.drawable.im_chat_self_bg : R.drawable.im_chat_other_bg2);
        if (!self) {
            // Only the peer's avatar is loaded, always from Constant.friendHead; the placeholder
            // shows while loading and on failure.
            Glide.with(rootView.getContext()).load(Constant.friendHead).placeholder(R.mipmap.im_placeholder)
                    .error(R.mipmap.im_placeholder).into(leftUserIcon);
        }
        // Listeners are set again on every bind so a recycled row reports its current position and
        // message; the long click returns true to consume the event.
        leftUserIcon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);
}
