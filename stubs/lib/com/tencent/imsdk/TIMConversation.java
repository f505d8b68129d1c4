// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

import java.util.List;

/** The one-to-one conversation of the signed-in user (owner) with a peer. */
public class TIMConversation {
    private final String owner, peer;

    public TIMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends through the relay; the callback runs on the sender's own thread. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMRelay.Peer me = TIMRelay.client(owner);
        if (me == null) {
            cb.onError(TIMRelay.NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMMessage sent = TIMRelay.send(owner, peer, msg);
        me.run(() -> cb.onSuccess(sent));
    }

    /** The latest count messages with the peer, oldest first (the relay keeps them all). */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMRelay.Peer me = TIMRelay.client(owner);
        if (me == null) {
            cb.onError(TIMRelay.NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMMessage> all = TIMRelay.history(owner, peer);
        List<TIMMessage> page = all.subList(Math.max(0, all.size() - count), all.size());
        me.run(() -> cb.onSuccess(page));
    }
}
