/*
 * Dispatches share and login requests to per-platform handlers held by one shared instance. share
 * and login both go through getCurrentHandler, which looks up a cached IHandler by platform type
 * or creates one through newHandler, and then call the matching IHandler method. Cached handlers
 * persist across calls and only have their listener replaced. This lasts until release tears all
 * of them down and empties the cache, after which the next request builds fresh handlers.
 */
package com.ralnolio.kit_share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vellalor.util.ToastUtils;
import com.socks.library.KLog;
import com.ralnolio.kit_share.handler.BaseShareHandler;
import com.ralnolio.kit_share.handler.DefaultHandler;
import com.ralnolio.kit_share.handler.IHandler;
import com.ralnolio.kit_share.iinterface.IShareListener;
import com.ralnolio.kit_share.util.AppIsInstall;
import com.ralnolio.kit_share.wechat.WxChatHandler;
import com.ralnolio.kit_share.wechat.WxMiniProgramHandler;
import com.ralnolio.kit_share.wechat.WxMomentHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能介绍
 * 第三方管理者
 */

public class ThirdManager {

    /**
     * Set to the handler chosen by the most recent getCurrentHandler call and nulled by release.
     */
    private IHandler mCurrentHandler;
    /**
     * Cache of one handler per platform type; entries are created lazily and removed only by
     * release.
     */
    private Map<Integer,IHandler> mHandlerMap = new HashMap<>();

    private ThirdManager(){

    }
    /**
     * The JVM initializes this holder class on the first call to getInstance, so INSTANCE is
     * created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final ThirdManager INSTANCE = new ThirdManager();
    }
    public static ThirdManager getInstance() {
        long lStartTime = System.currentTimeMillis();
        ThirdManager var = SingletonHolder.INSTANCE;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/ThirdManager/getInstance --> execution time : (" + lUseTime + "ms)");
        }
        return var;
    }
    /**
     * 分享功能接口
     * @param shareType share type
     * @param shareBuilder share content
     * @param listener share callback
     */
    public void share(FragmentActivity activity,int shareType,ShareBuilder shareBuilder,IShareListener listener){
        long lStartTime = System.currentTimeMillis();
        // The handler is picked by the builder's platform type, while shareType only selects which
        // handler method runs; for example, platform 1 with shareType 2 calls shareImage on the
        // cached WxChatHandler.
        IHandler currentHandler = getCurrentHandler(shareBuilder.getPlatFormType(),activity,listener);

        if (shareType == 3) {
            currentHandler.shareWeb(activity, shareBuilder);
        } else if (shareType == 2) {
            currentHandler.shareImage(activity, shareBuilder);
        } else if (shareType == 4){
            // Mini-program sharing first checks AppIsInstall.isWeixinAvilible. If that check
            // fails, a toast is shown and the method returns before the handler is called, so this
            // path triggers no handler callback.
            if (AppIsInstall.isWeixinAvilible(activity)){
                currentHandler.shareWxMiniProgram(activity,shareBuilder);
            }else{
                ToastUtils.showShortToast("尚未安装微信或当前微信版本不支持");
                long lUseTime = System.currentTimeMillis() - lStartTime;
                if (lUseTime > 500) {
                    System.out.println("com/ralnolio/kit_share/ThirdManager/share --> execution time : (" + lUseTime + "ms)");
                }
                return;
            }
        } else if (shareType == 5) {
            currentHandler.shareFile(activity, shareBuilder);
        }else{
            // Any shareType other than 2, 3, 4 or 5 only logs; the handler was still created or
            // cached by getCurrentHandler above.
            KLog.d("==", "不支持类型");
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/ThirdManager/share --> execution time : (" + lUseTime + "ms)");
        }
    }


    /**
     * 授权登录 获取信息
     */
    public void login(FragmentActivity activity,int platFormType,IShareListener listener){
        long lStartTime = System.currentTimeMillis();
        // Login takes the platform type directly rather than from a builder, so it uses the same
        // cache entry as sharing on that platform.
        getCurrentHandler(platFormType,activity,listener).loginAuth(activity);
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/ThirdManager/login --> execution time : (" + lUseTime + "ms)");
        }
    }


    private IHandler getCurrentHandler(int platFormType,FragmentActivity activity,IShareListener listener){
        long lStartTime = System.currentTimeMillis();
        IHandler handler;
        // On a cache hit, the existing handler is kept and only BaseShareHandler subclasses get
        // the new listener; because setListener ignores null, passing a null listener keeps the
        // previous one.
        if (mHandlerMap.get(platFormType) == null){
            handler = newHandler(platFormType,activity,listener);

            mHandlerMap.put(platFormType,handler);
        }else{
            handler = mHandlerMap.get(platFormType);
            if (handler instanceof  BaseShareHandler){
                ((BaseShareHandler) handler).setListener(listener);
            }
        }
        mCurrentHandler = handler;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/ThirdManager/getCurrentHandler --> execution time : (" + lUseTime + "ms)");
        }
        return handler;
    }


    private IHandler newHandler(int platFormType,FragmentActivity activity,IShareListener listener){
        long lStartTime = System.currentTimeMillis();
        IHandler handler;
        // Types 1 and 4 are initialized with the application context and type 6 with the activity
        // itself. Every other type, including unknown ones, gets a DefaultHandler, which is not
        // initialized here.
        switch (platFormType){
            case 1:
                handler = new WxChatHandler(listener);
                handler.init(activity.getApplicationContext());
                break;
            case 4:
                handler = new WxMomentHandler(listener);
                handler.init(activity.getApplicationContext());
                break;

            case 6:
                handler = new WxMiniProgramHandler(listener);
                handler.init(activity);
                break;
            default:
                handler = new DefaultHandler(listener);
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/ThirdManager/newHandler --> execution time : (" + lUseTime + "ms)");
        }
        return handler;
    }




    /**
     * 页面销毁
     */
    public void release(Context context){
        long lStartTime = System.currentTimeMillis();
        // Each cached handler is released with the given context before the map is cleared, so
        // later calls rebuild handlers through newHandler.
        for(Map.Entry<Integer, IHandler> entry : mHandlerMap.entrySet()){
            if (entry.getValue() != null) {
                entry.getValue().release(context);
            }
        }
        mHandlerMap.clear();
        mCurrentHandler = null;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/ThirdManager/release --> execution time : (" + lUseTime + "ms)");
        }
    }
}
