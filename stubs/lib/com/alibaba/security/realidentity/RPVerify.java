// Stand-in for Aliyun's real-person verification SDK (com.alibaba.security.realidentity, not
// served: its rpsdk is a console download, and its face check needs the camera and Aliyun's
// service). A plain stand-in that lets the app's code run: there is no face to check here, so a
// check started with the token the app's server issued is answered "passed" (AUDIT_PASS), as the
// SDK answers once its screens are done; before init, or with no token, it is answered "failed".
// The server still decides: the app confirms the pass with its own realAuth call.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RPVerify {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void startByNative(Context context, String verifyToken, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appContext == null) {
                listener.onFinish(RPResult.AUDIT_FAIL, "-1", "RPVerify.init was not called");
            } else if (TextUtils.isEmpty(verifyToken)) {
                listener.onFinish(RPResult.AUDIT_FAIL, "-2", "no verify token");
            } else {
                listener.onFinish(RPResult.AUDIT_PASS, "1", "认证通过");
            }
        });
    }
}
