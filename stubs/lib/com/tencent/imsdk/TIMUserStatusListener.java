// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
