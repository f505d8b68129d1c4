/*
 * ARouter provider contract for the login module. It covers login state and entry points, the
 * current user's fields, and the client credentials plus access and refresh tokens with their
 * setters.
 */
package com.ralnolio.interface_login;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService extends IProvider {
    /** The H5 page type of the sign-in calendar (the mall's "#/mine/signed"). */
    String TYPE_H5_SIGN = "sign";

    boolean isLogin();

    void loginOut(Context context);

    void toLogin(Context context);

    void doLoginFun(Context context, ILoginCallBack loginResultCallback);

    String getUserId();

    String getUser();

    String userNickName();

    String userAvater();

    String userPhone();

    void setUserData(String user);

    Boolean isAuthReal();

    Boolean isBandWechat();

    void removeUser();

    String getClientId();

    String getClientSecret();

    String getAccessToken();

    void setAccessToken(String accessToken);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    /**
     * The callback type that LoginAutoFun stores. Its doLoginSuccessFun calls onLoginSuccess, and
     * its doLoginCancelFun calls onLoginCancel.
     */
    interface ILoginCallBack {
        void onLoginSuccess();

        void onLoginCancel();
    }
}
