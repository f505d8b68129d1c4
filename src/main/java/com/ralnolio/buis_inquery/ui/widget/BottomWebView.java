/*
 * Extends the bridge WebView so that, once a page finishes loading, it waits 1.5 seconds and then
 * scrolls itself to the bottom. The same client intercepts every link navigation: it hands the
 * request to an optional callback set through the setter and always stops the WebView from loading
 * it.
 */
package com.ralnolio.buis_inquery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wendu.dsbridge.DWebView;

/**
 * description WebView加载完成后滚动到最下面
 */

public class BottomWebView extends DWebView {

    public interface ShouldOverrideUrlLoadingCallback {
        void shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
    }

    /**
     * Null until the setter is called; while null, intercepted links are dropped with no notice.
     */
    private ShouldOverrideUrlLoadingCallback mShouldOverrideUrlLoadingCallback;

    public BottomWebView(Context context) {
        super(context);
    }

    public BottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the client; the single-argument constructor keeps the
        // default client.
        initWebViewClient();
    }

    private void initWebViewClient() {

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // 延迟1.5秒后再滚动到底部
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 1500);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (mShouldOverrideUrlLoadingCallback != null)
                    mShouldOverrideUrlLoadingCallback.shouldOverrideUrlLoading(view, request);
                return true;
            }
        };

        setWebViewClient(webViewClient);
    }

    public void scrollToBottom() {
        //用scrollTo函数对视图本身进行滚动。
        scrollTo(0, computeVerticalScrollRange() + getContentHeight() + getBottom());
    }

    public void setShouldOverrideUrlLoading(ShouldOverrideUrlLoadingCallback shouldOverrideUrlLoadingCallback) {
        mShouldOverrideUrlLoadingCallback = shouldOverrideUrlLoadingCallback;
    }
}
