/*
 * Wraps one IM message for the chat list and answers its id, sender side, kind and display text,
 * always from the message's first element only. The static builders wrap a single new text or
 * image element in a new TIMMessage. peerRead is a local flag, false until setPeerRead changes it,
 * as MessageLayout.markPeerRead does.
 */
package com.vellalor.im.widget.tencentim.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * One row of the chat: the IM message and what the list needs of it.
 */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0, MSG_TYPE_IMAGE = 1, MSG_TYPE_CUSTOM = 2;

    private TIMMessage timMessage;
    private boolean peerRead;

    public MessageInfo(TIMMessage timMessage) {
        // timMessage must not be null, because isSelf, getId and the element lookups call it
        // directly.
        this.timMessage = timMessage;
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem);
    }

    public static MessageInfo buildImageMessage(String path) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        return build(elem);
    }

    private static MessageInfo build(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        // Replacing the message changes getId, so a later MessageLayout.addMessage matches the row
        // by the new id.
        this.timMessage = timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getId() {
        return timMessage.getMsgId();
    }

    public int getMsgType() {
        // A message with no elements counts as text, and getExtra gives "" for it.
        TIMElem elem = timMessage.getElementCount() > 0 ? timMessage.getElement(0) : null;
        if (elem instanceof TIMImageElem) return MSG_TYPE_IMAGE;
        if (elem instanceof TIMCustomElem) return MSG_TYPE_CUSTOM;
        return MSG_TYPE_TEXT;
    }

    /** The text shown for the message: a text's words, an image's path, a custom message's desc. */
    public String getExtra() {
        TIMElem elem = timMessage.getElementCount() > 0 ? timMessage.getElement(0) : null;
        if (elem instanceof TIMTextElem) return ((TIMTextElem) elem).getText();
        if (elem instanceof TIMImageElem) return ((TIMImageElem) elem).getPath();
        if (elem instanceof TIMCustomElem) return ((TIMCustomElem) elem).getDesc();
        // Any other element kind, or no element at all, gives "".
        return "";
    }

    /** The custom message's kind (its data), or "". */
    public String getCustomKey() {
        TIMElem elem = timMessage.getElementCount() > 0 ? timMessage.getElement(0) : null;
        // The data bytes become a string in the platform default charset; MessageLayout compares
        // the result against Constant's custom kinds.
        return elem instanceof TIMCustomElem ? new String(((TIMCustomElem) elem).getData()) : "";
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }
}
