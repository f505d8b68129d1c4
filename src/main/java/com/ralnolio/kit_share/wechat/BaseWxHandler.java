/*
 * Shares web pages, images and files to WeChat through the Tencent OpenSDK, and starts WeChat
 * login, for subclasses that choose the target scene via getShareType and the platform id via
 * getSharePlatformType. init must run first: it looks up the app key in SocialConfig.configs by
 * platform id, creates and registers the IWXAPI, and builds the ShareResultReceiver that the share
 * and login methods rely on. After a request goes out, registerListener attaches that receiver to
 * the local broadcast bus so the share result can reach the listener. release detaches the API and
 * clears both fields. Every implemented method times itself and prints a line when it ran longer
 * than 500 ms.
 */
package com.ralnolio.kit_share.wechat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellalor.util.ImageUtil;
import com.vellalor.util.ToastUtils;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralnolio.kit_share.ShareBuilder;
import com.ralnolio.kit_share.SocialConfig;
import com.ralnolio.kit_share.handler.BaseShareHandler;
import com.ralnolio.kit_share.iinterface.IShareListener;
import com.ralnolio.kit_share.receiver.ShareResultReceiver;
import com.ralnolio.kit_share.util.AppIsInstall;
import com.ralnolio.kit_share.util.BitmapUtil;

import java.io.File;

/**
 * Base for the WeChat handlers; mIWXAPI and shareResultReceiver are null before a successful init
 * and again after release, so the share methods depend on init having found a key.
 */
public abstract class BaseWxHandler extends BaseShareHandler {
    public final static String TAG = "WX_HANDLER";
    /**
     * Created once per handler in init and reused by later init calls; protected so subclasses
     * such as the mini-program handler can send their own requests with it.
     */
    protected IWXAPI mIWXAPI;

    /**
     * Built fresh on each init; registerListener attaches it to LocalBroadcastManager and release
     * unregisters it.
     */
    private ShareResultReceiver shareResultReceiver;

    public BaseWxHandler(IShareListener mListener) {
        super(mListener);
    }

    @Override
    public void init(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The key is looked up by the subclass's platform id, for example 1 for the chat handler,
        // 4 for moments and 6 for the mini program; a missing entry reports an error to the
        // listener and creates neither the API nor the receiver.
        String key = SocialConfig.configs.get(getSharePlatformType());
        if (key == null) {
            if (getListener() != null) {
                getListener().onError(getSharePlatformType(), new Exception("wx key is null"));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/init --> execution time : (" + elapsed + "ms)");
            }
            return;
        }

        // A second init keeps the existing API object instead of creating another; registerApp
        // runs only if WeChat is installed when the API is created, so a later install gets no
        // registration until release and init run again.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(context, key, true);
            if (mIWXAPI.isWXAppInstalled()) {
                mIWXAPI.registerApp(key);
            }
        }

        // The new receiver has no listener until registerListener sets one after a request is
        // sent.
        shareResultReceiver = new ShareResultReceiver(getSharePlatformType());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/init --> execution time : (" + elapsed + "ms)");
        }
    }

    /**
     * Sets the listener on the current receiver, then unregisters and re-registers it on the
     * application-wide LocalBroadcastManager for the share-result action, so calling this once per
     * share never leaves the same receiver registered twice.
     */
    protected void registerListener(FragmentActivity activity, IShareListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shareResultReceiver != null) shareResultReceiver.setShareListener(listener);
        if (shareResultReceiver != null) LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(shareResultReceiver);
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(shareResultReceiver, new IntentFilter("com.tal.tiku.share.result"));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/registerListener --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    public void shareWeb(final FragmentActivity activity, final ShareBuilder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppIsInstall.isWeixinAvilible(activity)) {
            ToastUtils.showShortToast("尚未安装微信或当前微信版本不支持分享");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/shareWeb --> execution time : (" + elapsed + "ms)");
            }
            return;
        }
        onShareStart();
        // Glide.with(activity) ties the load to the activity's lifecycle, so if the activity is
        // destroyed before the image arrives the callbacks may not run and no share is sent.
        Glide.with(activity).asBitmap().load(builder.getImageUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 500L) {
                            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler$1/onLoadCleared --> execution time : (" + elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // init may have failed, or release may have run while the image was
                        // loading; the share is then dropped without telling the listener.
                        if (mIWXAPI == null) {
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 500L) {
                                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler$1/onResourceReady --> execution time : (" + elapsed + "ms)");
                            }
                            return;
                        }
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = builder.getUrl();
                        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
                        wxMediaMessage.title = builder.getTitle();
                        // An empty description or the literal string "null" is replaced by a fixed
                        // default text.
                        if (TextUtils.isEmpty(builder.getDesc()) || builder.getDesc().equals("null")) {
                            wxMediaMessage.description = "易健康";
                        } else {
                            wxMediaMessage.description = builder.getDesc();
                        }
                        // The loaded image becomes the thumbnail via BitmapUtil, using the
                        // inherited THUMB_MAX_SIZE.
                        wxMediaMessage.thumbData = BitmapUtil.bmpToByteArray(resource, THUMB_MAX_SIZE, false);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webShare");
                        req.message = wxMediaMessage;
                        req.scene = getShareType();
                        // A false return from sendReq reports an error, yet the receiver is still
                        // registered right after, so a later broadcast can also reach the same
                        // listener.
                        if (!mIWXAPI.sendReq(req) && getListener() != null) {
                            getListener().onError(getSharePlatformType(), new Throwable("shareWeb sendReq failed"));
                        }
                        registerListener(activity, getListener());
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 500L) {
                            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler$1/onResourceReady --> execution time : (" + elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        long currentTimeMillis = System.currentTimeMillis();
                        super.onLoadFailed(errorDrawable);
                        if (mIWXAPI == null) {
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 500L) {
                                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler$1/onLoadFailed --> execution time : (" + elapsed + "ms)");
                            }
                            return;
                        }
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = builder.getUrl();
                        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
                        wxMediaMessage.title = builder.getTitle();
                        wxMediaMessage.description = builder.getDesc();
                        // An exception while decoding, compressing or sending is only printed; the
                        // listener is not told, and the receiver stays unregistered if the failure
                        // comes before registerListener.
                        try {
                            Bitmap bmp = ImageUtil.decodeSampledBitmapFromResource(activity.getResources(), com.ralnolio.kit_share.R.drawable.wx_logo, 100, 100);
                            wxMediaMessage.thumbData = ImageUtil.compressAndGenImage(bmp, 100);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webShare");
                            req.message = wxMediaMessage;
                            req.scene = getShareType();
                            if (!mIWXAPI.sendReq(req) && getListener() != null) {
                                getListener().onError(getSharePlatformType(), new Throwable("shareWeb sendReq failed"));
                            }
                            registerListener(activity, getListener());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 500L) {
                            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler$1/onLoadFailed --> execution time : (" + elapsed + "ms)");
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/shareWeb --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    public void shareImage(FragmentActivity activity, ShareBuilder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppIsInstall.isWeixinAvilible(activity)) {
            ToastUtils.showShortToast("尚未安装微信或当前微信版本不支持分享");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/shareImage --> execution time : (" + elapsed + "ms)");
            }
            return;
        }
        onShareStart();
        WXImageObject imageObject = new WXImageObject(builder.getImageBitmap());
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imageShare");
        req.message = message;
        req.scene = getShareType();
        Log.d(TAG, "start share image");
        registerListener(activity, getListener());
        if (!mIWXAPI.sendReq(req) && getListener() != null) {
            getListener().onError(getSharePlatformType(), new Throwable("shareImage sendReq failed"));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/shareImage --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    public void shareFile(FragmentActivity activity, ShareBuilder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppIsInstall.isWeixinAvilible(activity)) {
            ToastUtils.showShortToast("尚未安装微信或当前微信版本不支持分享");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/shareFile --> execution time : (" + elapsed + "ms)");
            }
            return;
        }
        onShareStart();
        try {
            final File file = builder.getFile();
            // A null or missing file sends nothing and is reported to the listener as an error,
            // since onShareStart has already fired.
            if (file != null && file.exists()) {
                String sharePath = "";
                // When both the WeChat API level check and the Android N check pass, WeChat gets a
                // FileProvider content URI string with read permission granted; otherwise it gets
                // the absolute file system path.
                if (checkVersionValid(activity) && checkAndroidNotBelowN()) {
                    sharePath = getFileUri(activity, file);
                } else {
                    sharePath = file.getAbsolutePath();
                }
                KLog.d("TtSy", "sharePath:" + sharePath);
                final WXFileObject fileObject = new WXFileObject();
                fileObject.setContentLengthLimit(10 * 1024 * 1024);
                fileObject.setFilePath(sharePath);
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = fileObject;
                message.title = file.getName();
                //创建唯一标识
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("fileShare");
                req.message = message;
                req.scene = getShareType();
                // A failed sendReq is reported to the listener, and no result receiver is
                // registered on this path.
                if (!mIWXAPI.sendReq(req) && getListener() != null) {
                    getListener().onError(getSharePlatformType(), new Throwable("shareFile sendReq failed"));
                }
            } else if (getListener() != null) {
                getListener().onError(getSharePlatformType(), new Exception("share file not found"));
            }
        } catch (Exception e) {
            if (getListener() != null) {
                getListener().onError(getSharePlatformType(), e);
            }
            KLog.e("TtSy", "Exception:" + e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/shareFile --> execution time : (" + elapsed + "ms)");
        }
    }

    /**
     * 通过FileProvider获取文件的uri，并授予微信读取权限
     *
     * @param context 上下文对象
     * @param file    文件
     * @return uri，文件不存在时返回null
     */
    public String getFileUri(Context context, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        if (file != null && file.exists()) {
            // The authority is the app package name plus ".TProvider" and must match a
            // FileProvider declared for the app, or getUriForFile throws, which shareFile then
            // reports to the listener.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".TProvider", file);
            // Grants read access on the URI to the WeChat package so it can open the file behind
            // the content URI.
            context.grantUriPermission("com.tencent.mm", uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String val = uri.toString();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/getFileUri --> execution time : (" + elapsed + "ms)");
            }
            return val;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/getFileUri --> execution time : (" + elapsed + "ms)");
        }
        // Returns null for a null or missing file; shareFile checks existence before calling, so
        // it gets a URI there.
        return null;
    }

    /**
     * 检查微信是否支持直接分享文件
     *
     * @param context 上下文对象
     */

    public boolean checkVersionValid(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean val = mIWXAPI.getWXAppSupportAPI() >= 0x27000D00;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/checkVersionValid --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

    /**
     * True on API level 24 (Android N) and above, which is one of the two conditions for shareFile
     * to use a content URI.
     */
    public boolean checkAndroidNotBelowN() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean val = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/checkAndroidNotBelowN --> execution time : (" + elapsed + "ms)");
        }
        return val;
    }

    @Override
    public void loginAuth(FragmentActivity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppIsInstall.isWeixinAvilible(activity)) {
            ToastUtils.showShortToast("尚未安装微信或当前微信版本不支持分享");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 500L) {
                System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/loginAuth --> execution time : (" + elapsed + "ms)");
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (!mIWXAPI.sendReq(req) && getListener() != null) {
            getListener().onError(getSharePlatformType(), new Throwable("shareWeb sendReq failed"));
        }
        registerListener(activity, getListener());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/loginAuth --> execution time : (" + elapsed + "ms)");
        }

    }

    @Override
    public void release(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(shareResultReceiver);
        if (mIWXAPI != null) mIWXAPI.detach();
        mIWXAPI = null;
        shareResultReceiver = null;
        super.release(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/kit_share/wechat/BaseWxHandler/release --> execution time : (" + elapsed + "ms)");
        }
    }

    /**
     * Returns the SendMessageToWX scene that every message request of the subclass uses, for
     * example WXSceneSession for chats or WXSceneTimeline for moments.
     */
    abstract int getShareType();
}
