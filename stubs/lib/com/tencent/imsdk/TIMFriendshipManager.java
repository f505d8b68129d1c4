// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Sets fields of the signed-in user's profile (e.g. Tag_Profile_IM_Image) on the service. */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            cb.onError(TIMRelay.NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMRelay.setProfile(me, profile);
        cb.onSuccess();
    }
}
