/*
 * Fallback handler that accepts every request and does nothing. init, shareWeb, shareImage and
 * loginAuth only time their own empty bodies, and the inherited mini-program and file methods are
 * empty too. ThirdManager uses it for every platform type without a dedicated handler, so those
 * requests end without reaching the listener.
 */
package com.ralnolio.kit_share.handler;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.kit_share.ShareBuilder;
import com.ralnolio.kit_share.iinterface.IShareListener;

public class DefaultHandler extends BaseShareHandler{

    /**
     * BaseShareHandler keeps the listener weakly, but no method of this class notifies it.
     */
    public DefaultHandler(IShareListener listener) {
        super(listener);
    }

    @Override
    public void init(Context context) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/DefaultHandler/init --> execution time : (" + lUseTime + "ms)");
        }
    }



    @Override
    public void shareWeb(FragmentActivity activity, ShareBuilder builder) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/DefaultHandler/shareWeb --> execution time : (" + lUseTime + "ms)");
        }
    }

    @Override
    public void shareImage(FragmentActivity activity, ShareBuilder builder) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/DefaultHandler/shareImage --> execution time : (" + lUseTime + "ms)");
        }
    }



    @Override
    public void loginAuth(FragmentActivity activity) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/DefaultHandler/loginAuth --> execution time : (" + lUseTime + "ms)");
        }
    }

    @Override
    protected int getSharePlatformType() {
        long lStartTime = System.currentTimeMillis();
        int i = 0;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/DefaultHandler/getSharePlatformType --> execution time : (" + lUseTime + "ms)");
        }
        return i;
    }
}
