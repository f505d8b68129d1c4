/*
 * Connects the ChatLayoutUI screen to the one-to-one chat singleton. setChatInfo registers this
 * view's MessageLayout with C2CChatManagerKit and loads the history. Loading, sending and exit
 * then go through the kit. The kit holds a single chat, so the layout that last called setChatInfo
 * is the one that receives messages.
 */
package com.vellalor.im.widget.tencentim.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.vellalor.im.widget.tencentim.modules.chat.base.ChatInfo;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;

/**
 * The chat screen of ChatLayoutUI over the one-to-one chat kit.
 */
public class ChatLayout extends ChatLayoutUI {

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** What the input bar sends goes into this chat. */
    @Override
    public void initDefault() {
        // Input bar messages are sent as new messages, with retry false.
        getInputLayout().setMessageHandler(msg -> sendMessage(msg, false));
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo, getMessageLayout());
        // Runs after the kit has the chat, because loadChatMessages returns at once when no chat
        // is set.
        loadMessages();
    }

    @Override
    public void loadMessages() {
        C2CChatManagerKit.getInstance().loadChatMessages();
    }

    @Override
    public void sendMessage(MessageInfo messageInfo, boolean retry) {
        C2CChatManagerKit.getInstance().sendMessage(messageInfo);
    }

    @Override
    public void exitChat() {
        // After this, incoming messages and receipts are no longer added to this layout.
        C2CChatManagerKit.getInstance().destroyChat();
    }

    public void scrollToEnd() {
        getMessageLayout().scrollToEnd();
    }
}
