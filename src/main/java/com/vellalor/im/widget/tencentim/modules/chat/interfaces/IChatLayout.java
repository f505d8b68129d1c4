/*
 * Declares what a chat screen exposes: its input bar, message list, notice area and frame, and the
 * conversation it is bound to, with calls to set that conversation, load its messages, send one
 * (with a retry flag) and leave the chat.
 */
package com.vellalor.im.widget.tencentim.modules.chat.interfaces;

import android.widget.FrameLayout;

import com.vellalor.im.widget.tencentim.component.NoticeLayout;
import com.vellalor.im.widget.tencentim.modules.chat.base.ChatInfo;
import com.vellalor.im.widget.tencentim.modules.chat.layout.input.InputLayout;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.MessageLayout;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;

/**
 * A chat screen: its message list, input bar and notice area, bound to one conversation.
 */
public interface IChatLayout {
    InputLayout getInputLayout();

    FrameLayout getFrameLayout();

    MessageLayout getMessageLayout();

    NoticeLayout getNoticeLayout();

    ChatInfo getChatInfo();

    void setChatInfo(ChatInfo chatInfo);

    void exitChat();

    void initDefault();

    void loadMessages();

    void sendMessage(MessageInfo messageInfo, boolean retry);
}
