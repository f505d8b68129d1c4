// Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth, the carrier number
// authentication; not served, and it needs a carrier's mobile network). It plays the carrier's
// service and the user's tap on its authorization page (no page is drawn): the device's SIM
// number is the setting yjk.carrier.phone (a system property); without one the environment is
// unavailable. getLoginToken answers on the main thread: code 600000 with the token
// "ql-token-<number>" (what stubs/server exchanges for that number at Quicklogin), or, unavailable,
// code 600008.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    /** System property: the phone number of the device's SIM card; unset, no SIM (unavailable). */
    public static final String PHONE_SETTING = "yjk.carrier.phone";
    static final String CODE_TOKEN = "600000", CODE_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** The app's key for the service; the carrier played here takes any. */
    public void setAuthSDKInfo(String info) {
    }

    /** Clicks on the authorization page; none come, as no page is drawn. */
    public void setUIClickListener(UIClickListener clickListener) {
    }

    /** The authorization page's settings and added views: no page is drawn here. */
    public void setAuthUIConfig(AuthUIConfig uiConfig) {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** True while the device has a SIM number (the carrier's network can vouch for it). */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(System.getProperty(PHONE_SETTING));
    }

    /** Asks the carrier for the SIM number's login token; the answer comes on the main thread. */
    public void getLoginToken(Context context, int timeoutMillis) {
        String phone = System.getProperty(PHONE_SETTING);
        TokenRet ret = TextUtils.isEmpty(phone)
                ? new TokenRet(CODE_UNAVAILABLE, "无法获取本机号码", null)
                : new TokenRet(CODE_TOKEN, "获取token成功", "ql-token-" + phone);
        String json = new Gson().toJson(ret);
        reporter.log(json);
        main.post(() -> {
            if (listener == null) return;
            if (CODE_TOKEN.equals(ret.getCode())) listener.onTokenSuccess(json);
            else listener.onTokenFailed(json);
        });
    }

    /** Closes the authorization page: nothing to close here. */
    public void quitLoginPage() {
    }

    public interface UIClickListener {
        void onClick(String code, Context context, String json);
    }

    public static class Reporter {
        private boolean enabled;

        public void setLoggerEnable(boolean enabled) {
            this.enabled = enabled;
        }

        void log(String message) {
            if (enabled) Log.d("PhoneNumberAuth", message);
        }
    }
}
