/*
 * Shows a message's text from getExtra in the bubble, applying the shared font size and, for our
 * own messages, the right-side color from Properties.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.ralnolio.buis_im.R;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;

/** A text message (or a custom one shown by its text). */
public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;
    private ColorStateList defaultTextColors;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        // The layout's colors are kept once so that a recycled row last shown in our own color can
        // return to them for a peer message.
        defaultTextColors = msgBodyText.getTextColors();
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgBodyText.setText(msg.getExtra());
        // Zero keeps the layout's size; a non-zero value is taken in sp by setTextSize.
        if (properties.getChatContextFontSize() != 0) msgBodyText.setTextSize(properties.getChatContextFontSize());
        if (msg.isSelf() && properties.getRightChatContentFontColor() != 0) msgBodyText.setTextColor(properties.getRightChatContentFontColor());
        else msgBodyText.setTextColor(defaultTextColors);
    }
}
