/*
 * Supplies shared behaviour for IHandler implementations: listener storage through a weak
 * reference, transaction ids built from a prefix and the current time, size limits, and empty
 * defaults for mini-program sharing, file sharing and activity results. Subclasses supply init,
 * shareWeb, shareImage, loginAuth and getSharePlatformType. onShareStart reports that platform
 * type to the listener if it is still reachable. release drops the listener, after which
 * getListener returns null until setListener is called again.
 */
package com.ralnolio.kit_share.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.kit_share.ShareBuilder;
import com.ralnolio.kit_share.iinterface.IShareListener;

import java.lang.ref.WeakReference;

public abstract class BaseShareHandler implements IHandler {
    /**
     * 缩略图最大字节数 (30K)
     */
    public static final int THUMB_MAX_SIZE = 3 * 10 * 1024;
    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes; THUMB_MAX_SIZE above works out to 3 * 10 * 1024 = 30,720
     * bytes.
     */
    public static final int MAX_SIZE = 4 * 1024 * 1024; // (4M)


    /**
     * Prefixes passed to buildTransaction to tag a request by kind.
     */
    public static final String TRANSACTION_WEB_SHARE = "webShare";
    public static final String TRANSACTION_IMAGE_SHARE = "imageShare";
    public static final String TRANSACTION_FILE_SHARE = "fileShare";



    /**
     * Weak, so a handler that ThirdManager keeps cached does not keep the listener alive; set to
     * null by release.
     */
    private WeakReference<IShareListener> weakReference;

    public BaseShareHandler(IShareListener listener) {
        this.weakReference = new WeakReference<>(listener);
    }

    public IShareListener getListener() {
        long lStartTime = System.currentTimeMillis();
        // Returns null once release has run or once the listener has been garbage-collected, so
        // callers must check before use.
        IShareListener shareListener = weakReference == null ? null : weakReference.get();
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/getListener --> execution time : (" + lUseTime + "ms)");
        }
        return shareListener;
    }

    public void setListener(IShareListener listener){
        long lStartTime = System.currentTimeMillis();
        // A null listener is ignored, leaving the previous reference in place; a non-null one also
        // restores listener delivery after release.
        if (listener != null){
            weakReference = new WeakReference<>(listener);
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/setListener --> execution time : (" + lUseTime + "ms)");
        }
    }

    protected abstract int getSharePlatformType();

    /**
     * Appends System.currentTimeMillis() to the prefix, so "imageShare" at 12345 ms gives
     * "imageShare12345", and a null prefix yields just the digits. Two calls in the same
     * millisecond with the same prefix return equal strings.
     */
    protected String buildTransaction(String type) {
        long lStartTime = System.currentTimeMillis();
        String var;
        if (type == null) {
            var = String.valueOf(System.currentTimeMillis());
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/buildTransaction --> execution time : (" + lUseTime + "ms)");
            }
            return var;
        } else {
            var =  type + System.currentTimeMillis();
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/buildTransaction --> execution time : (" + lUseTime + "ms)");
            }
            return var;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/onActivityResult --> execution time : (" + lUseTime + "ms)");
        }
    }

    /**
     * 页面销毁
     */
    @Override
    public void release(Context context) {
        long lStartTime = System.currentTimeMillis();
        if (weakReference != null){
            weakReference.clear();
        }
        weakReference = null;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/release --> execution time : (" + lUseTime + "ms)");
        }
    }

    @Override
    public void shareWxMiniProgram(FragmentActivity activity, ShareBuilder builder) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/shareWxMiniProgram --> execution time : (" + lUseTime + "ms)");
        }
    }

    @Override
    public void shareFile(FragmentActivity activity, ShareBuilder builder) {
        long lStartTime = System.currentTimeMillis();

        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/shareFile --> execution time : (" + lUseTime + "ms)");
        }
    }

    /**
     * Calls onStart with getSharePlatformType only when getListener returns non-null, so a
     * released or collected listener is skipped silently.
     */
    public void onShareStart() {
        long lStartTime = System.currentTimeMillis();
        IShareListener listener = getListener();
        if (listener != null) {
            listener.onStart(getSharePlatformType());
        }
        long lUseTime = System.currentTimeMillis() - lStartTime;
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/handler/BaseShareHandler/onShareStart --> execution time : (" + lUseTime + "ms)");
        }
    }

}
