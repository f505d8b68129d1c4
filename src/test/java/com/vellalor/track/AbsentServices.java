package com.vellalor.track;

import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;

/**
 * The login service every tracking event reads (the user id), for as long as the login module is
 * not in the build: routed only where no module serves the path, so once it is in, its own
 * service answers.
 */
final class AbsentServices {

    static void routeWhereMissing() {
        String path = LoginRouter.PATH_LOGIN_CLEAR;
        if (ARouter.getInstance().build(path).navigation() == null) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.PROVIDER, SignedOut.class, path, "login", null, -1, Integer.MIN_VALUE)));
        }
    }

    /** Nobody signed in. */
    public static final class SignedOut implements LoginService {
        public void init(Context context) { }
        public boolean isLogin() { return false; }
        public void loginOut(Context context) { }
        public void toLogin(Context context) { }
        public void doLoginFun(Context context, ILoginCallBack callBack) { }
        public String getUserId() { return null; }
        public String getUser() { return null; }
        public String userNickName() { return null; }
        public String userAvater() { return null; }
        public String userPhone() { return null; }
        public void setUserData(String user) { }
        public Boolean isAuthReal() { return false; }
        public Boolean isBandWechat() { return false; }
        public void removeUser() { }
        public String getClientId() { return null; }
        public String getClientSecret() { return null; }
        public String getAccessToken() { return null; }
        public void setAccessToken(String accessToken) { }
        public String getRefreshToken() { return null; }
        public void setRefreshToken(String refreshToken) { }
    }
}
