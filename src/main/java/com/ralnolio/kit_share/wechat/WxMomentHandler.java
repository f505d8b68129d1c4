/*
 * Sends WeChat shares to the moments timeline and identifies itself as platform 4, so init looks
 * up the app key stored under 4.
 */
package com.ralnolio.kit_share.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.ralnolio.kit_share.iinterface.IShareListener;

public class WxMomentHandler extends BaseWxHandler {
    public WxMomentHandler(IShareListener mListener) {
        super(mListener);
    }

    @Override
    int getShareType() {
        long currentTimeMillis = System.currentTimeMillis();
        int val = SendMessageToWX.Req.WXSceneTimeline;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxMomentHandler/getShareType --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

    @Override
    public int getSharePlatformType() {
        long currentTimeMillis = System.currentTimeMillis();
        int val = 4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxMomentHandler/getSharePlatformType --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }
}
