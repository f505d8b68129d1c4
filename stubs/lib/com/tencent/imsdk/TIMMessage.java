// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, and once sent, its id, sender, time and the side that holds it. */
public class TIMMessage {
    private final List<TIMElem> elems;
    String msgId = "", sender = "", owner = "", peer = "";
    long timestamp;

    public TIMMessage() {
        elems = new ArrayList<>();
    }

    private TIMMessage(TIMMessage m, String owner, String peer) {
        elems = m.elems;
        msgId = m.msgId;
        sender = m.sender;
        timestamp = m.timestamp;
        this.owner = owner;
        this.peer = peer;
    }

    /** The same message as the receiver holds it. */
    TIMMessage received() {
        return new TIMMessage(this, peer, owner);
    }

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public int getElementCount() {
        return elems.size();
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return !sender.isEmpty() && sender.equals(owner);
    }

    public TIMConversation getConversation() {
        return new TIMConversation(owner, peer);
    }

    public String getMsgId() {
        return msgId;
    }

    /** Seconds since the epoch at which the relay took the message. */
    public long timestamp() {
        return timestamp;
    }
}
