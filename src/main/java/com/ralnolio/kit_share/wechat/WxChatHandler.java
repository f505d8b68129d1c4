/*
 * Sends WeChat shares to a single chat session and identifies itself as platform 1, so init looks
 * up the app key stored under 1.
 */
package com.ralnolio.kit_share.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.ralnolio.kit_share.iinterface.IShareListener;

public class WxChatHandler extends BaseWxHandler {
    public WxChatHandler(IShareListener mListener) {
        super(mListener);
    }

    @Override
    int getShareType() {
        long currentTimeMillis = System.currentTimeMillis();
        int val = SendMessageToWX.Req.WXSceneSession;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxChatHandler/getShareType --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

    @Override
    public int getSharePlatformType() {
        long currentTimeMillis = System.currentTimeMillis();
        int val = 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/WxChatHandler/getSharePlatformType --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

}
