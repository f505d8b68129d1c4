package com.ralnolio.buis_inquery;

import android.content.Context;

import com.ralnolio.interface_login.LoginService;

/**
 * Test scaffolding while the sign-in module is not in the build: the login service over the
 * tokens a test got from the server's own sign-in (Consult.signIn). Registered only where no
 * login service is routed.
 */
public class TestLoginService implements LoginService {
    private String accessToken, refreshToken, user;

    @Override public void init(Context context) { }
    @Override public boolean isLogin() { return accessToken != null && !accessToken.isEmpty(); }
    @Override public void loginOut(Context context) { removeUser(); }
    @Override public void toLogin(Context context) { }
    @Override public void doLoginFun(Context context, ILoginCallBack cb) {
        if (isLogin()) cb.onLoginSuccess(); else cb.onLoginCancel();
    }
    @Override public String getUserId() { return null; }
    @Override public String getUser() { return user; }
    @Override public String userNickName() { return null; }
    @Override public String userAvater() { return null; }
    @Override public String userPhone() { return null; }
    @Override public void setUserData(String user) { this.user = user; }
    @Override public Boolean isAuthReal() { return false; }
    @Override public Boolean isBandWechat() { return false; }
    @Override public void removeUser() { user = accessToken = refreshToken = null; }
    @Override public String getClientId() { return null; }
    @Override public String getClientSecret() { return null; }
    @Override public String getAccessToken() { return accessToken; }
    @Override public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    @Override public String getRefreshToken() { return refreshToken; }
    @Override public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
}
