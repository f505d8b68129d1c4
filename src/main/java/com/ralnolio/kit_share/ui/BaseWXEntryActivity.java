/*
 * Receives WeChat open SDK callbacks through an intent and turns each response into a share result
 * broadcast. onCreate builds the API object from the WeChat app id in SocialConfig and hands it
 * the launching intent, and onNewIntent does the same for later intents. The SDK then calls
 * onResp, which maps the response code to a result in parseResult, broadcasts it with sendResult
 * and closes the activity.
 */
package com.ralnolio.kit_share.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralnolio.kit_share.SocialConfig;
import com.ralnolio.kit_share.iinterface.SharePlatformType;
import com.ralnolio.kit_share.util.Constant;

/**
 * 三方需要实现的界面的外框
 */
public abstract class BaseWXEntryActivity extends BaseAssistActivity implements IWXAPIEventHandler {
    /**
     * Null until initWXApi creates it, and still null if creation throws; onNewIntent checks for
     * that before using it.
     */
    private IWXAPI mIWXAPI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long entryTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initWXApi();
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseWXEntryActivity/onCreate --> execution time : (" + time
                    + "ms)");
        }
    }
    private void initWXApi() {
        long entryTime = System.currentTimeMillis();
        try {
            String appId = SocialConfig.configs.get(SharePlatformType.WECHAT);
            // The app id is looked up by the WECHAT code in SocialConfig.configs; registration
            // below happens only when WeChat is installed, but the intent is handled either way.
            mIWXAPI = WXAPIFactory.createWXAPI(this, appId, true);
            if (mIWXAPI.isWXAppInstalled()) {
                mIWXAPI.registerApp(appId);
            }
            // handleIntent dispatches the intent's content to onReq or onResp on this activity.
            mIWXAPI.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "handle intent fail：" + e.getMessage());
        }
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseWXEntryActivity/initWXApi --> execution time : (" + time
                    + "ms)");
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        long entryTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        // setIntent makes later getIntent() calls return this newer intent instead of the
        // launching one.
        setIntent(intent);
        if (mIWXAPI != null) {
            mIWXAPI.handleIntent(intent, this);
        }
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseWXEntryActivity/onNewIntent --> execution time : (" + time
                    + "ms)");
        }
    }
    /**
     * Requests from WeChat are only logged; no result is sent and the activity is not finished for
     * them.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        long entryTime = System.currentTimeMillis();
        Log.e(TAG, "onReq");
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseWXEntryActivity/onReq --> execution time : (" + time
                    + "ms)");
        }
    }
    @Override
    public void onResp(BaseResp baseResp) {
        long entryTime = System.currentTimeMillis();
        Log.e(TAG, "onResp");
        // finish runs after every response, once parseResult has sent its result.
        parseResult(baseResp);
        finish();
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseWXEntryActivity/onResp --> execution time : (" + time
                    + "ms)");
        }
    }
    /**
     * Example: a user cancelling gives ERR_USER_CANCEL, so a cancel result with a null message is
     * sent; a login response with ERR_OK sends its auth code as the message, while a plain share
     * success sends null, which the receiver turns into an empty string.
     */
    private void parseResult(BaseResp baseResp) {
        long entryTime = System.currentTimeMillis();
        // Maps WeChat codes to 200 for success, 201 for failure and 202 for cancel, as
        // ShareResultReceiver expects. Any other code is sent as a failure.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Log.d(TAG, "parse resp: fail");
                // 发送失败
                sendResult(Constant.RESULT_FAILED, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //  用户取消
                Log.d(TAG, "parse resp: cancel");
                sendResult(Constant.RESULT_CANCEL, null);
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.d(TAG, "parse resp: success");
                // 第三方微信登录的code值
                if (baseResp instanceof SendAuth.Resp) {
                    sendResult(Constant.RESULT_SUCCESS, ((SendAuth.Resp) baseResp).code);
                } else {
                    sendResult(Constant.RESULT_SUCCESS, null);
                }
                break;
            default:
                Log.d(TAG, "parse resp: fail");
                sendResult(Constant.RESULT_FAILED, baseResp.errStr);
                break;
        }
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseWXEntryActivity/parseResult --> execution time : (" + time
                    + "ms)");
        }
    }
}
