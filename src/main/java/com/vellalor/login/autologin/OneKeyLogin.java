/*
 * Wraps a PhoneNumberAuthHelper as a process-wide singleton for one-tap phone-number login. init
 * must run first: it makes this object the helper's token listener and routes the UI click code
 * 700000 to cancel handling. goToOneKeyLogin applies the page layout from UIConfig and requests a
 * token. The helper then calls onTokenSuccess or onTokenFailed, which parse the JSON result and
 * report to the single registered LoginStatusListener. A failure also closes the login page on the
 * main thread.
 */
package com.vellalor.login.autologin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vellalor.core.base.CorConstant;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.util.GsonUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.ralnolio.interface_login.LoginAutoFun;

public class OneKeyLogin implements TokenResultListener {
    public static final int GETTOKENSUCCESS = 0;

    /**
     * volatile pairs with the double-checked lock in getInstance, so a thread that skips the lock
     * never sees a partly built instance.
     */
    private static volatile OneKeyLogin singleton;

    private LoginStatusListener mLoginStatusListener;
    private PhoneNumberAuthHelper mAlicomAuthHelper;

    private Context mContext;
    public static OneKeyLogin getInstance() {
        if (singleton == null) {
            synchronized (OneKeyLogin.class) {
                if (singleton == null) {
                    singleton = new OneKeyLogin();
                }
            }
        }
        return singleton;
    }

    /**
     * init
     *
     * @param context current context
     */
    public void init(Context context) {
        // Stored for goToOneKeyLogin. Every later method also uses mAlicomAuthHelper, set below,
        // so calling them before init throws a NullPointerException.
        mContext = context;

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(context, this);
        mAlicomAuthHelper.setAuthListener(this);
        mAlicomAuthHelper.getReporter().setLoggerEnable(true);	//开启日志(可选)
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");	//(必要步骤)设置自己的密钥信息,每个控制台应用,spk唯一(必要步骤)
        mAlicomAuthHelper.setUIClickListener((code, context1, jsonObj)->{
            if (code.equals("700000")) {
                //登录返回
                LoginAutoFun.doLoginCancelFun();
                // Cancel clears the one-time refresh flag and posts KEY_LOGIN_UPDATE_CANCEL on the
                // KEY_LOGIN_UPDATE channel for its observers.
                CorConstant.oneTimeRefresh = false;
                LiveDataBus.get().with("KEY_LOGIN_UPDATE").postValue("KEY_LOGIN_UPDATE_CANCEL");
            }
        });
    }

    /**
     * check oneKeyLogin available
     *
     * @return true:available
     */
    public boolean checkOneKeyLoginAvailable(){
        return mAlicomAuthHelper.checkEnvAvailable();
    }

    /**
     * jump oneKeyLoginActivity and call to get token
     */
    public void goToOneKeyLogin() {
        new UIConfig().setCustomUiConfig(mContext,mAlicomAuthHelper);
        // The layout is applied first so the page opened by this request uses it; 5000 is the
        // timeout in milliseconds.
        mAlicomAuthHelper.getLoginToken(mContext, 5000);
    }

    @Override
    public void onTokenSuccess(String s) {
        try {
            TokenRet tokenRet = GsonUtils.jsonToBean(s,TokenRet.class);
            if (tokenRet == null) return;
            // Only result code 600000 forwards the token with status GETTOKENSUCCESS; any other
            // code, a null parse or a missing listener is silently ignored.
            if ("600000".equals(tokenRet.getCode())) {
                String YDToken = tokenRet.getToken();
                if (mLoginStatusListener != null){
                    mLoginStatusListener.loginStatus(GETTOKENSUCCESS,YDToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String s) {
        try {
            TokenRet mTokenRet =  GsonUtils.jsonToBean(s,TokenRet.class);
            if (mTokenRet != null) {
                // Code 700000, which the UI listener treats as a cancel, gets no fallback; any
                // other failure code asks the listener to switch to another login method.
                if (!TextUtils.equals(mTokenRet.getCode(), "700000")) {
                    if (mLoginStatusListener != null){
                        mLoginStatusListener.otherlogin();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the login page is closed after every failure, even when parsing
        // throws.
        quitLoginLoading();
    }

    static Handler handler = new Handler(Looper.getMainLooper());
    public void quitLoginLoading() {
        // Posting to the main looper runs quitLoginPage on the UI thread, whichever thread
        // reported the failure.
        handler.post(() -> mAlicomAuthHelper.quitLoginPage());
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setLoginStatusListener(LoginStatusListener loginStatusListener){
        mLoginStatusListener = loginStatusListener;
    }

    public interface LoginStatusListener{
        void loginStatus(int status,String vToken);
        void otherlogin();
    }
}
