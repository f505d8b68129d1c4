package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the WeChat app, which is not on this machine (see {@link IWXAPI}). It counts as
 * installed when the device lists its package. A request the SDK's own checkArgs accepts is taken
 * and answered the way the app answers: the answer (the SDK's BaseResp, in its toBundle form) is
 * started as the calling app's own {@code <package>.wxapi.WXEntryActivity} (a payment's as
 * {@code .wxapi.WXPayEntryActivity}), whose handleIntent hands it to its IWXAPIEventHandler.
 * Sign-in is answered with the auth code of the WeChat account signed in here ("wx-code-" + the
 * setting {@value #ACCOUNT_SETTING}, default 10001), a share or a mini-program launch as done, a
 * payment as not paid (cancelled by the user).
 */
public class WeChatApp implements IWXAPI {

    /** System property: the WeChat account signed in on this device. */
    public static final String ACCOUNT_SETTING = "yjk.wechat.account";
    static final String PACKAGE = "com.tencent.mm";
    /** The key BaseResp.toBundle writes its command type under. */
    private static final String COMMAND = "_wxapi_command_type";
    private static final List<BaseReq> RECEIVED = new CopyOnWriteArrayList<>();

    private final Context context;
    private boolean detached;

    WeChatApp(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The requests the app has taken, oldest first. */
    public static List<BaseReq> received() {
        return RECEIVED;
    }

    @Override
    public boolean registerApp(String appId) {
        return !detached && isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getWXAppSupportAPI() {
        return isWXAppInstalled() ? Build.SDK_INT : 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (detached || req == null || !isWXAppInstalled() || !req.checkArgs()) return false;
        BaseResp resp = answer(req);
        if (resp == null) return false;
        RECEIVED.add(req);
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        Intent intent = new Intent().setClassName(context, context.getPackageName() + entry).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the app has no entry for this answer: it never comes back, as with the real app
        }
        return true;
    }

    private static BaseResp answer(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = "wx-code-" + System.getProperty(ACCOUNT_SETTING, "10001");
                auth.state = ((SendAuth.Req) req).state;
                return auth;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                return new SendMessageToWX.Resp();
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                return new WXLaunchMiniProgram.Resp();
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp pay = new PayResp();
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                return pay;
            default:
                return null;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || handler == null || !extras.containsKey(COMMAND)) return false;
        BaseResp resp;
        switch (extras.getInt(COMMAND)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                resp = new WXLaunchMiniProgram.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }

    @Override
    public void detach() {
        detached = true;
    }
}
