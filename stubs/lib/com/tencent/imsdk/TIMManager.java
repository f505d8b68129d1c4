// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's IM client: signs in to TIMRelay and hands incoming messages to the listeners. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;
    private TIMRelay.Peer client;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Results come on the main thread; the signature must be the one issued for this app and user. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (sdkConfig == null) {
            post(() -> cb.onError(6013, "sdk not initialized"));
            return;
        }
        if (identifier == null || !TIMRelay.userSig(sdkConfig.getSdkAppId(), identifier).equals(userSig)) {
            post(() -> cb.onError(TIMRelay.BAD_SIG, "userSig invalid"));
            return;
        }
        if (client != null) TIMRelay.disconnect(loginUser, client);
        loginUser = identifier;
        client = new TIMRelay.Peer() {
            @Override
            public void receive(List<TIMMessage> msgs) {
                post(() -> {
                    for (TIMMessageListener l : listeners) if (l.onNewMessages(msgs)) break;
                });
            }

            @Override
            public void run(Runnable r) {
                post(r);
            }
        };
        TIMUserConfig config = userConfig;
        post(() -> {
            cb.onSuccess();
            if (config.connListener != null) config.connListener.onConnected();
        });
        TIMRelay.connect(identifier, client);
    }

    public void logout(TIMCallBack cb) {
        if (client == null) {
            if (cb != null) post(() -> cb.onError(TIMRelay.NOT_LOGGED_IN, "not logged in"));
            return;
        }
        TIMRelay.disconnect(loginUser, client);
        client = null;
        loginUser = null;
        if (cb != null) post(cb::onSuccess);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(loginUser, peer);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
