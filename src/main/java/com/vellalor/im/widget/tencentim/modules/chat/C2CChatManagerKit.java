/*
 * Keeps the one open one-to-one chat and its MessageLayout, which setCurrentChatInfo sets and
 * destroyChat clears. Loading, sending, read receipts and incoming messages act on that pair. The
 * single instance registers itself as the IM message listener when it is first created.
 * loadChatMessages and sendMessage do nothing until a chat is set. Their callbacks update the
 * layout captured when the request was made.
 */
package com.vellalor.im.widget.tencentim.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.vellalor.im.widget.tencentim.modules.chat.base.ChatInfo;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.MessageLayout;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;
import com.vellalor.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one chat on screen: loads its history, sends into it and adds what arrives for it.
 */
public class C2CChatManagerKit implements TIMMessageListener {
    /**
     * Size of the one page of history that loadChatMessages asks for; no further pages are
     * requested here.
     */
    private static final int PAGE = 100;
    private static C2CChatManagerKit instance;
    private ChatInfo currentChat;
    private MessageLayout messageLayout;

    public static synchronized C2CChatManagerKit getInstance() {
        if (instance == null) {
            instance = new C2CChatManagerKit();
            // Registered once, together with creating the single instance, and never removed in
            // this class.
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo, MessageLayout layout) {
        currentChat = chatInfo;
        messageLayout = layout;
    }

    public void destroyChat() {
        currentChat = null;
        messageLayout = null;
    }

    private TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(currentChat.getType(), currentChat.getId());
    }

    public void loadChatMessages() {
        if (currentChat == null) return;
        // Captured now, so the result goes to the layout the request was made for even if the chat
        // is switched or destroyed before it arrives.
        MessageLayout layout = messageLayout;
        conversation().getMessage(PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast("加载消息失败:" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                List<MessageInfo> list = new ArrayList<>();
                // Kept in the order the SDK returns them.
                for (TIMMessage m : msgs) list.add(new MessageInfo(m));
                layout.setMessages(list);
            }
        });
    }

    public void sendMessage(MessageInfo messageInfo) {
        if (currentChat == null) return;
        MessageLayout layout = messageLayout;
        conversation().sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast("发送失败:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // The layout gets the message only after the SDK accepts it, carrying the
                // TIMMessage the SDK returned. On failure only a toast appears.
                messageInfo.setTIMMessage(sent);
                layout.addMessage(messageInfo);
            }
        });
    }

    /** The peer has read our messages up to a receipt's time. */
    public void onReadReport(List<TIMMessageReceipt> receipts) {
        if (receipts == null || currentChat == null) return;
        for (TIMMessageReceipt r : receipts) {
            // Only receipts whose peer is the open chat's id mark messages read. The layout is
            // non-null here because it is set and cleared together with currentChat.
            if (currentChat.getId().equals(r.getConversation().getPeer())) messageLayout.markPeerRead(r.getTimestamp());
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage m : msgs) {
            // Messages for other peers, or arriving while no chat is open, are not added anywhere
            // by this class.
            if (currentChat != null && currentChat.getId().equals(m.getConversation().getPeer())) {
                messageLayout.addMessage(new MessageInfo(m));
            }
        }
        // Returning false lets the SDK keep passing these messages to other registered listeners.
        return false;
    }
}
