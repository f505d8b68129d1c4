/*
 * Opens a WeChat mini program instead of sending a share message, reusing the base init with
 * platform id 6 to find its app key. shareWxMiniProgram first runs the inherited version, then
 * builds a WXLaunchMiniProgram request from the builder's mini program id and optional path, sends
 * it and registers the result receiver. The other base share methods still work through the
 * session scene.
 */
package com.ralnolio.kit_share.wechat;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.ralnolio.kit_share.ShareBuilder;
import com.ralnolio.kit_share.SocialConfig;
import com.ralnolio.kit_share.iinterface.IShareListener;

public class WxMiniProgramHandler extends BaseWxHandler {

    public WxMiniProgramHandler(IShareListener mListener) {
        super(mListener);
    }

    @Override
    int getShareType() {
        long currentTimeMillis = System.currentTimeMillis();
        int val = SendMessageToWX.Req.WXSceneSession;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxMiniProgramHandler/getShareType --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

    @Override
    protected int getSharePlatformType() {
        long currentTimeMillis = System.currentTimeMillis();
        int val = 6;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxMiniProgramHandler/getSharePlatformType --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

    @Override
    public void shareWxMiniProgram(FragmentActivity activity, ShareBuilder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        super.shareWxMiniProgram(activity, builder);
        if (mIWXAPI == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/WxMiniProgramHandler/shareWxMiniProgram --> execution time : (" + elapsed + "ms)");
            }
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = builder.getMiniId();  // 小程序originID
        // An empty path leaves req.path at its default instead of setting an empty string.
        if (!TextUtils.isEmpty(builder.getMinePath())) {
            req.path = builder.getMinePath();
        }
        // SocialConfig.isDebug picks program type 2, otherwise 0, choosing which build of the mini
        // program WeChat opens.
        if (SocialConfig.isDebug) {
            req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        }
        // A failed send reports an error, and the receiver is still registered afterwards.
        if (!mIWXAPI.sendReq(req) && getListener() != null) {
            getListener().onError(getSharePlatformType(), new Throwable("shareWxMiniProgram() sendReq failed"));
        }
        registerListener(activity, getListener());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxMiniProgramHandler/shareWxMiniProgram --> execution time : (" + elapsed + "ms)");
        }
    }
}
