/*
 * Holds the activity, the web view and the full-screen state between the chrome client's show and
 * hide calls. A non-null mCustomView is the full-screen state that isVideoState, back and
 * onKeyDown all read. One black container is added to the window's decor view on the first show
 * and reused after that.
 */
package com.vellalor.sweb.ui.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.vellalor.sweb.video.IEventHandler;
import com.vellalor.sweb.video.IVideo;

import wendu.dsbridge.DWebView;

/**
 * Full-screen video of the web view: the page's video view is laid over the whole window in
 * landscape while the web view is hidden, and put back when the page or the back key ends it.
 */
public class VideoImpl implements IVideo, IEventHandler {

    private final Activity mActivity;
    private final DWebView mWebView;
    private FrameLayout mVideoContainer;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCallback;

    public VideoImpl(Activity activity, DWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mActivity == null || mActivity.isFinishing()) return;
        // A second show while one is already on screen is turned down at once by telling its
        // callback that the view is hidden.
        if (mCustomView != null) {
            if (callback != null) callback.onCustomViewHidden();
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mWebView != null) mWebView.setVisibility(View.GONE);
        if (mVideoContainer == null) {
            mVideoContainer = new FrameLayout(mActivity);
            mVideoContainer.setBackgroundColor(Color.BLACK);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mVideoContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mVideoContainer.addView(view);
        mVideoContainer.setVisibility(View.VISIBLE);
        mCustomView = view;
        mCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        // A hide with no shown view returns at once, which also covers a second hide.
        if (mCustomView == null) return;
        // Orientation goes to portrait on every hide, whatever it was before the show.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideoContainer.removeView(mCustomView);
        mVideoContainer.setVisibility(View.GONE);
        // mCustomView is cleared before the callback runs, so a hide that the callback triggers
        // again stops at the first check.
        mCustomView = null;
        if (mWebView != null) mWebView.setVisibility(View.VISIBLE);
        if (mCallback != null) mCallback.onCustomViewHidden();
        mCallback = null;
    }

    @Override
    public boolean isVideoState() {
        return mCustomView != null;
    }

    @Override
    public boolean back() {
        if (!isVideoState()) return false;
        onHideCustomView();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key in full screen is consumed; any other key, or back outside full
        // screen, returns false for the caller to handle.
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }
}
