/*
 * Sets up a DWebView for an activity and manages the cookie it sends. The activity reaches this
 * class only through ActivityProvider: webViewSetting looks up the progress bar and status view,
 * forwards full-screen video events to VideoImpl, cancels SSL errors and sets storage, cache and
 * zoom. initCookie builds a token cookie from the login service and writes it through
 * setCookieUrl, and release takes the view down when the page ends. Each method prints its own run
 * time when it exceeds 500 ms.
 */
package com.vellalor.sweb.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.FragmentManager

import com.vellalor.core.base.BaseApplication
import com.vellalor.sweb.R
import com.vellalor.sweb.data.LoginShResponse
import com.vellalor.sweb.ui.video.VideoImpl
import com.vellalor.util.PixUtils
import com.google.gson.Gson
import com.ralnolio.interface_login.LoginRouter

import wendu.dsbridge.DWebView

class WebViewActivityLogic(private val activityProvider: ActivityProvider) {

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    fun webViewSetting(webView: DWebView?, videoImpl: VideoImpl?) {
        val startTime = System.currentTimeMillis()


        // Looked up once and captured by the chrome client below. If it is null, progress updates
        // are skipped.
        val myProgressBar = activityProvider.findViewById<ProgressBar>(R.id.myProgressBar)
        webView?.let {
            // Default handling runs first, then the show and hide events for full-screen custom
            // views go to videoImpl. With a null videoImpl, only the default runs.
            webView.webChromeClient = object : WebChromeClient() {
                      override fun onProgressChanged(view: WebView?, newProgress: Int) {
                          val startTime = System.currentTimeMillis()

                          super.onProgressChanged(view, newProgress)
                          myProgressBar?.let {
                              // The bar is set to GONE at 100. The check below shows it again
                              // whenever it is not VISIBLE, so later loads show progress too.
                              if (newProgress == 100) {
                                  myProgressBar.visibility = View.GONE
                              }else{
                                  if (View.VISIBLE != myProgressBar.visibility){
                                      myProgressBar.visibility = View.VISIBLE
                                  }
                                 myProgressBar.progress = newProgress;
                              }
                          }

                          val costTime = System.currentTimeMillis() - startTime
                          if (costTime > 500){
                              println("com/vellalor/sweb/ui/WebViewActivityLogic\$webViewSetting\$\$inlined\$let\$lambda\$1/onProgressChanged --> execution time : (${costTime}ms)")
                          }
                      }

                      override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                          val startTime = System.currentTimeMillis()

                          super.onShowCustomView(view, callback)
                          videoImpl?.onShowCustomView(view, callback)

                          val costTime = System.currentTimeMillis() - startTime
                          if (costTime > 500){
                              println("com/vellalor/sweb/ui/WebViewActivityLogic\$webViewSetting\$\$inlined\$let\$lambda\$1/onShowCustomView --> execution time : (${costTime}ms)")
                          }
                      }

                      override fun onHideCustomView() {
                          val startTime = System.currentTimeMillis()

                          super.onHideCustomView()
                          videoImpl?.onHideCustomView()

                          val costTime = System.currentTimeMillis() - startTime
                          if (costTime > 500){
                              println("com/vellalor/sweb/ui/WebViewActivityLogic\$webViewSetting\$\$inlined\$let\$lambda\$1/onHideCustomView --> execution time : (${costTime}ms)")
                          }
                      }
                  }

            webView.webViewClient = object : WebViewClient() {
                //https证书错误时取消加载
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    val startTime = System.currentTimeMillis()

                    // Only cancel is called, whatever the error type, so the page that failed the
                    // check is not loaded.
                    handler.cancel()

                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500){
                        println("com/vellalor/sweb/ui/WebViewActivityLogic\$webViewSetting\$1\$2/onReceivedSslError --> execution time : (${costTime}ms)")
                    }
                }
            }

            // Compatibility mode lets the WebView itself choose which HTTP subresources an HTTPS
            // page may load.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            //启用通过DOM存储API访问本地存储
            webView.settings.domStorageEnabled = true
            //设置最大缓存值
            webView.settings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
            // Fixes page text at 100% so the system font scale does not resize web content.
            webView.settings.textZoom = 100
            //设置优先存放缓存的地方
            val app = BaseApplication.getApplication()
            // The cache goes in the application's cache directory, obtained from BaseApplication.
            // The size limit set above is 1024 * 1024 * 8 = 8,388,608 bytes.
            val appCachePath = app.cacheDir.absolutePath
            webView.settings.setAppCachePath(appCachePath)
             //允许文件访问
            webView.settings.allowFileAccess = true
            //启用 Application Caches API
            webView.settings.setAppCacheEnabled(true)
            webView.settings.textZoom = 100

            //修改状态栏高度
            val vi_status = activityProvider.findViewById<View?>(R.id.vi_status)
                // The height is changed only when both the view and its layout params exist, and
                // PixUtils turns 40 dp into pixels.
                vi_status?.layoutParams?.height = PixUtils.dp2px(40)
        }
        // The time covers the whole setup, and it is also measured when webView is null and
        // nothing was configured.
        val costTime = System.currentTimeMillis() - startTime
        if (costTime > 500){
            println("com/vellalor/sweb/ui/WebViewActivityLogic/webViewSetting --> execution time : (${costTime}ms)")
        }
    }

    /**
     * Runs only for a logged-in user. It packs the access token and refresh token with the fixed
     * values "all" and "bearer" into a LoginShResponse, then hands the cookie text to
     * setCookieUrl, which checks the login state again.
     */
    fun initCookie(context: Context) {
        val startTime = System.currentTimeMillis()

        if (LoginRouter.loginService.isLogin()) {
            val loginShResponse = LoginShResponse(
                LoginRouter.loginService?.getAccessToken(),
                LoginRouter.loginService?.refreshToken,
                "all",
                "bearer"
            )
            // The result has the form userTk=<JSON of the four values>, which is the text that
            // setCookieUrl stores.
            val loginShResponseData = "userTk=%s".format(Gson().toJson(loginShResponse))
            setCookieUrl(loginShResponseData, context)
        }
        val costTime = System.currentTimeMillis() - startTime
        if (costTime > 500){
            println("com/vellalor/sweb/ui/WebViewActivityLogic/initCookie --> execution time : (${costTime}ms)")
        }
    }

    /**
     * Any exception here is caught and its stack trace is printed, so a cookie failure does not
     * reach the caller. Nothing is written unless the login service reports a logged-in user.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setCookieUrl(cookieStr: String, context: Context) {

        val startTime = System.currentTimeMillis()

        try {
            if (LoginRouter.loginService?.isLogin() == true) {
                // Below API 21 the legacy sync manager has to exist before the cookie manager is
                // used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(context)
                }
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // The cookie is stored for the fixed domain in this call. It is not tied to the
                // URL the WebView loads.
                cookieManager.setCookie(".app.example", cookieStr)

                // On API 22 and up, flush writes the cookie to storage. Older versions use the
                // sync manager instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    cookieManager.flush()
                } else {
                    CookieSyncManager.getInstance().sync()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val costTime = System.currentTimeMillis() - startTime
        if (costTime > 500){
            println("com/vellalor/sweb/ui/WebViewActivityLogic/setCookieUrl --> execution time : (${costTime}ms)")
        }
    }

    /**
     * Order matters: the view is detached from its parent, stopped, JavaScript is switched off and
     * history and children are cleared, and destroy comes last because the WebView cannot be used
     * after it. A null webView only records the run time.
     */
    fun release(webView: DWebView?){

        val startTime = System.currentTimeMillis()

        if (webView != null) {
            // The parent is cast to ViewGroup before the view is removed.
            val parent: ViewParent? = webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()

            webView.destroy();

        }

        val costTime = System.currentTimeMillis() - startTime
        if (costTime > 500){
            println("com/vellalor/sweb/ui/WebViewActivityLogic/release --> execution time : (${costTime}ms)")
        }
    }

    /**
     * Supplied by the host activity, so this class can look up views and the fragment manager
     * without holding the activity itself.
     */
    interface ActivityProvider {

        /**
         * T is inferred at the call site, as with ProgressBar in webViewSetting. The result may be
         * null when the id is not in the layout.
         */
        fun <T : View?> findViewById(resId: Int): T

        fun getSupportFragmentManager(): FragmentManager
    }
}
