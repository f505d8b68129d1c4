package com.vellalor.im.widget.tencentim.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

/**
 * The conversation a chat screen shows: its type and the peer's IM id.
 */
public class ChatInfo {
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
