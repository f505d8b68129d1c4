/*
 * Matches WebChromeClient's custom-view show and hide callbacks, and reports whether video state
 * is active.
 */
package com.vellalor.sweb.video;

import android.view.View;
import android.webkit.WebChromeClient;

public interface IVideo {
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    public void onHideCustomView();

    public boolean isVideoState();
}
