/*
 * Wraps the WeChat open SDK behind a lazily created singleton that keeps the most recent Activity
 * and one IWXAPI handle. Login requests and share messages go out through that handle, and
 * responses come back through onResp to the stored login listener. init must run before checkWx,
 * sendReq or startShare, since they use the handle it creates; wxLoginAuth calls init itself.
 * startShare parses a JSON string, loads images synchronously through Glide, builds a
 * WXMediaMessage and passes it to sendReq, which turns the numeric platform into a chat or
 * timeline scene. Each method times itself and prints its name when it takes more than 500 ms.
 */
package com.ralnolio.kit_share;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vellalor.util.ImageUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatManager {

    /**
     * Process-wide instance. It keeps the Activity from the most recent getInstance call.
     */
    private static WeChatManager mShareUtil;
    /**
     * SDK handle; null until init runs, and replaced by each init call, including the one inside
     * every wxLoginAuth.
     */
    private IWXAPI mIWXAPI;
    /**
     * Nothing in this class reads this constant; callers pass a key to init or wxLoginAuth
     * themselves.
     */
    public static final String KEY = "YOUR_WECHAT_APP_ID";

    private Activity mContext;
    /**
     * Stored only after the WeChat check passes and kept across later requests, so onResp reaches
     * whichever listener was stored last.
     */
    private WxLoginInterface mWxLoginInterface;

    private WeChatManager(Activity context) {
        mContext                = context;
    }

    /**
     * 方法耗时超过500ms时输出耗时
     */
    private static void logExecutionTime(String method, long startTime) {
        // Callers pass the timestamp taken at their own entry, so the cost covers the whole
        // method; each early return logs before returning.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/ralnolio/kit_share/WeChatManager/" + method + " --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Double-checked creation. The latest caller's Activity becomes mContext.
     */
    public static WeChatManager getInstance(Activity context) {
        long startTime = System.currentTimeMillis();

        if (mShareUtil == null) {
            synchronized (WeChatManager.class) {
                if (mShareUtil == null) {
                    mShareUtil = new WeChatManager(context);
                }
            }
        }
        // A null argument keeps the current Activity, but if the very first call passes null the
        // instance starts with a null mContext, and init and the package check need a non-null
        // Activity.
        if (context != null) {
            mShareUtil.mContext = context;
        }
        WeChatManager object = mShareUtil;
        logExecutionTime("getInstance", startTime);
        return object;
    }

    /**
     * 注册微信
     */
    public void init(String key) {
        long startTime = System.currentTimeMillis();

        // Built on the current mContext, so getInstance must have supplied an Activity first;
        // checkWx, sendReq and startShare all dereference mIWXAPI.
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
        mIWXAPI.registerApp(key);
        logExecutionTime("init", startTime);
    }

    public IWXAPI getWXApi() {
        long startTime = System.currentTimeMillis();

        IWXAPI object = mIWXAPI;
        logExecutionTime("getWXApi", startTime);
        return object;
    }

    public void onResp(BaseResp resp) {
        long startTime = System.currentTimeMillis();

        if (mWxLoginInterface != null) {
            mWxLoginInterface.loginResponse(resp);
        }
        logExecutionTime("onResp", startTime);
    }

    /**
     * 发送授权登录请求
     */
    public void wxLoginAuth(String key, WxLoginInterface wx) {
        long startTime = System.currentTimeMillis();

        // Registering on each login attempt guarantees mIWXAPI exists before checkWx calls
        // isWXAppInstalled on it.
        init(key);
        if (!checkWx()) {
            Toast.makeText(mContext, "未安装微信或者微信版本过低", Toast.LENGTH_SHORT).show();
            // On this path the listener gets loginFalse at once and is not stored, so a later
            // onResp does not reach it.
            wx.loginFalse();
            logExecutionTime("wxLoginAuth", startTime);
            return;
        }
        this.mWxLoginInterface = wx;
        // 发送授权登录请求
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIWXAPI.sendReq(req);
        logExecutionTime("wxLoginAuth", startTime);
    }

    /**
     * 检查微信是否已安装
     */
    private boolean checkWx() {
        long startTime = System.currentTimeMillis();

        // The package scan runs first and short-circuits; the SDK's own install check runs only
        // when the package is found.
        boolean result = isWeixinAvilible() && mIWXAPI.isWXAppInstalled();
        logExecutionTime("checkWx", startTime);
        return result;
    }

    private boolean isWeixinAvilible() {
        long startTime = System.currentTimeMillis();

        boolean result = appIsAvilible("com.tencent.mm");
        logExecutionTime("isWeixinAvilible", startTime);
        return result;
    }

    private boolean appIsAvilible(String packageName) {
        long startTime = System.currentTimeMillis();

        PackageManager pm = mContext.getPackageManager();
        // Flags 0 asks for basic package info only; the loop compares each package name and stops
        // at the first match.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(packageName)) {
                    {
                        logExecutionTime("appIsAvilible", startTime);
                        return true;
                    }
                }
            }
        }
        logExecutionTime("appIsAvilible", startTime);
        return false;
    }

    public void startShare(String obj) {
        long startTime = System.currentTimeMillis();

        try {
            if (TextUtils.isEmpty(obj)) {
                logExecutionTime("startShare", startTime);
                return;
            }
            // Malformed JSON throws JSONException, caught below, so nothing is sent. optString
            // yields an empty string for a missing key, and optInt yields 0 for a missing or
            // non-numeric platform.
            JSONObject jsonObject = new JSONObject(obj);
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            String iconUrl = jsonObject.optString("iconUrl");
            String imageUrl = jsonObject.optString("imageUrl");  //此字段为分享图片链接地址字段
            String linkUrl = jsonObject.optString("linkUrl");
            String type = jsonObject.optString("type");
            int platform = jsonObject.optInt("platform");//分享渠道，1表示微信好友，2表示微信朋友圈

            // optString never returns null, so the switch cannot throw; a type outside the listed
            // cases, such as VIDEO, matches nothing and sends nothing.
            switch (type) {
                case ShareContentType.LINKs:
                case ShareContentType.LINK: {
                    // 初始化一个WXWebpageObject，填写url
                    WXWebpageObject webpepage = new WXWebpageObject();
                    webpepage.webpageUrl = linkUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpepage);
                    msg.title = title;
                    msg.description = TextUtils.isEmpty(content) ? "易健康" : content;
                    try {
                        // submit().get() blocks the calling thread until Glide finishes; any
                        // failure while loading the icon lands in the catch, which sends the same
                        // message with the bundled logo as its thumbnail instead.
                        Bitmap bitmpa = Glide.with(mContext).asBitmap().load(iconUrl).submit().get();
                        msg.thumbData = ImageUtil.compressAndGenImage(bitmpa, 10);
                        sendReq(msg, platform);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 图标加载失败时使用默认微信图标
                        Bitmap bitmpa = ImageUtil.decodeSampledBitmapFromResource(mContext.getResources(), R.drawable.wx_logo, 100, 100);
                        msg.thumbData = ImageUtil.compressAndGenImage(bitmpa, 100);
                        sendReq(msg, platform);
                    }
                    break;
                }
                case ShareContentType.IMAGE:
                case ShareContentType.IMAGEs:
                    // 同步加载分享图片
                    byte[] bytes = ImageUtil.compressAndGenImage(Glide.with(mContext).asBitmap().load(imageUrl).submit().get(), 100);
                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage shareMsg = new WXMediaMessage();
                    shareMsg.mediaObject = imgObj;

                    // 设置缩略图
                    if (TextUtils.isEmpty(iconUrl)) {
                        Bitmap bitmpa = ImageUtil.decodeSampledBitmapFromResource(mContext.getResources(), R.drawable.wx_logo, 100, 100);
                        shareMsg.thumbData = ImageUtil.compressAndGenImage(bitmpa, 100);
                    } else {
                        Bitmap iconbit = Glide.with(mContext).asBitmap().load(iconUrl).submit().get();
                        byte[] iconBytes = ImageUtil.compressAndGenImage(iconbit, 10);
                        shareMsg.thumbData = iconBytes;
                    }
                    bmp.recycle();
                    sendReq(shareMsg, platform);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logExecutionTime("startShare", startTime);
    }

    public void sendReq(WXMediaMessage msg, int platform) {
        long startTime = System.currentTimeMillis();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: platform 1 selects the chat session and 2 the timeline; 0, which optInt gives
        // for a missing key, sets neither and leaves the request's default scene.
        if (platform == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (platform == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        req.message = msg;
        // The current time in milliseconds becomes the transaction id attached to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        mIWXAPI.sendReq(req);
        logExecutionTime("sendReq", startTime);
    }
}
