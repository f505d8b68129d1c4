// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM service itself, in process: signed-in clients by user id, each message kept and handed
 * to its receiver's client (or held until the receiver signs in), and the users' profiles. The
 * app's TIMManager is one client; the doctor side of stubs/server connects its doctors as others.
 * Plain Java, so the test host can share one relay between the app and the server.
 */
public final class TIMRelay {
    public static final int NOT_LOGGED_IN = 6014, BAD_SIG = 70001;
    /** The relay's classes (no Android in them), for a host that keeps them shared. */
    public static final String[] SHARED = {"TIMRelay", "TIMRelay$Peer", "TIMMessage", "TIMConversation",
            "TIMConversationType", "TIMElem", "TIMElemType", "TIMTextElem", "TIMImageElem", "TIMCustomElem",
            "TIMValueCallBack"};

    /** A signed-in client. */
    public interface Peer {
        /** New messages for this client. */
        void receive(List<TIMMessage> msgs);

        /** Runs r on this client's own thread. */
        void run(Runnable r);
    }

    private static final Map<String, Peer> online = new HashMap<>();
    private static final Map<String, List<TIMMessage>> held = new HashMap<>();
    private static final List<TIMMessage> sent = new ArrayList<>();
    private static final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private static long seq;

    private TIMRelay() {
    }

    /** The user signature of an app: what its server issues and the service checks. */
    public static String userSig(int sdkAppId, String identifier) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("im:" + sdkAppId + ":" + identifier).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a client in under id and hands it what was held for it. */
    public static void connect(String id, Peer peer) {
        List<TIMMessage> waiting;
        synchronized (TIMRelay.class) {
            online.put(id, peer);
            waiting = held.remove(id);
        }
        if (waiting != null) peer.receive(waiting);
    }

    public static synchronized void disconnect(String id, Peer peer) {
        online.remove(id, peer);
    }

    static synchronized Peer client(String id) {
        return online.get(id);
    }

    /** Sends msg from one user to another; returns it as the sender holds it. */
    public static TIMMessage send(String from, String to, TIMMessage msg) {
        Peer receiver;
        TIMMessage in;
        synchronized (TIMRelay.class) {
            msg.msgId = String.valueOf(++seq);
            msg.sender = msg.owner = from;
            msg.peer = to;
            msg.timestamp = System.currentTimeMillis() / 1000;
            sent.add(msg);
            in = msg.received();
            receiver = online.get(to);
            if (receiver == null) held.computeIfAbsent(to, k -> new ArrayList<>()).add(in);
        }
        if (receiver != null) receiver.receive(Collections.singletonList(in));
        return msg;
    }

    /** The messages between me and peer, oldest first, as me holds them. */
    public static synchronized List<TIMMessage> history(String me, String peer) {
        List<TIMMessage> l = new ArrayList<>();
        for (TIMMessage m : sent) {
            if (m.sender.equals(me) && m.peer.equals(peer)) l.add(m);
            else if (m.sender.equals(peer) && m.peer.equals(me)) l.add(m.received());
        }
        return l;
    }

    public static synchronized void setProfile(String id, Map<String, Object> values) {
        profiles.computeIfAbsent(id, k -> new HashMap<>()).putAll(values);
    }

    public static synchronized Map<String, Object> profile(String id) {
        return new HashMap<>(profiles.getOrDefault(id, Collections.emptyMap()));
    }
}
