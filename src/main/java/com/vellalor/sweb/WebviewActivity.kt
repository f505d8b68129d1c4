/*
 * Shows an H5 page in a DSBridge DWebView and answers the calls the page makes through the bridge.
 * initView injects the intent extras, adds and configures the web view, registers JsKit objects,
 * writes a token cookie when the user is logged in, and then loads the page. Most bridge methods
 * keep the page's CompletionHandler and complete it later, when a permission result, picker
 * result, view-model LiveData or external callback arrives. Picked images return through
 * onActivityResult, and startUpFile uploads them and reports them together. physical decides
 * whether the back key goes to the page or steps back through web history.
 */
package com.vellalor.sweb

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.img.ImagePicker
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.router.RouterSdk
import com.vellalor.sweb.data.LoginBean
import com.vellalor.sweb.data.RealNameBean
import com.vellalor.sweb.data.RefreshTowebBean
import com.vellalor.sweb.data.UploadFileResp
import com.vellalor.sweb.data.WebModel
import com.vellalor.sweb.data.WxBindBean
import com.vellalor.sweb.js.JsKit
import com.vellalor.sweb.video.VideoImpl
import com.vellalor.sweb.viewmodel.WebviewViewModel
import com.vellalor.util.GsonUtils
import com.vellalor.util.MainThreadHandlerUtils
import com.vellalor.util.PathUtil
import com.vellalor.util.PixUtils
import com.vellalor.util.SpliceUtil
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ralnolio.interface_gaode.IGaodeCallback
import com.ralnolio.interface_gaode.LocationDTO
import com.ralnolio.interface_gaode.router.GaodeProvider
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_profile.IVerifyCallback
import com.ralnolio.interface_profile.ProfileProvider
import com.ralnolio.kit_share.WeChatManager
import com.ralnolio.kit_share.WxLoginInterface
import com.ralnolio.kit_share.ui.ShareDialog
import io.reactivex.Flowable
import java.net.URLDecoder
import kotlinx.android.synthetic.main.web_webview_activity.*
import org.json.JSONException
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView

/**
 * 统一管理处理所有的h5页面  包括各种js交互
 */
open class WebviewActivity : MvvmActivity<WebviewViewModel>(), JsKit.JsBridageInterface {

    /**
     * 图片选择的数量
     */
    private var mCount: Int = 1

    /**
     * 相机相册回调
     */
    private var imageHandler: CompletionHandler<JSONObject>? = null
    /**
     * Set by physical. onBackPressed completes it with no payload, but only when back interception
     * is on.
     */
    private var backPressHandler: CompletionHandler<JSONObject>? = null
    /**
     * Holds the handler passed to the latest requestLocation call.
     */
    private var requestLocationHandler: CompletionHandler<JSONObject>? = null
    /**
     * When true, back completes backPressHandler, may route to callBackUrl, and finishes without
     * using web history. Only physical changes it, and a null isBack there keeps the current
     * value.
     */
    private var onBackPressIntercepter: Boolean = false

    /**
     * Comes from physical. On an intercepted back, a non-empty value is passed to
     * RouterSdk.navigationWeb before finish.
     */
    private var callBackUrl: String? = null

    /**
     * is init h5 call android setting ops
     */
    private var isInitJsCallStatus = false

    /**
     * Built in initView with the application context. It is null before then, which is why every
     * use goes through safe calls.
     */
    private var webView: DWebView? = null
    /**
     * Receives the chrome client's fullscreen show and hide callbacks.
     */
    private var videoImpl: VideoImpl? = null

    /**
     * 传递过来的
     */
    @JvmField
    var params: String? = null

    /**
     * Injected from the "url" intent extra. When it is non-empty it takes priority over params and
     * is URL-decoded as UTF-8 before loading.
     */
    @JvmField
    var url: String? = null

    /**
     * Used as the activity title only on the path where url is used.
     */
    @JvmField
    var titles:String? = null

    var heigth: Int? = 0

    /**
     * Counts failed uploads in the current startUpFile batch. It is reset at the start of each
     * batch and compared against the batch size to decide when to toast.
     */
    private var mErrorTipTime = 0 //错误提示次数

    /**
     * Returns a new WebviewViewModel. Like every method here, it measures its own run time and
     * prints the method path only when that exceeds 500 ms.
     */
    override fun initViewModel(): WebviewViewModel {
        val currentTimeMillis = System.currentTimeMillis()
        return WebviewViewModel().also {
            val timeDiff = System.currentTimeMillis()  - currentTimeMillis
            if (timeDiff > 500){
                println("com/vellalor/sweb/WebviewActivity/initViewModel --> execution time : (${timeDiff}ms)")
            }
        }
    }

    /**
     * Step order matters here. inject must run before loadData because it fills url, params and
     * titles. The web view is created, attached, configured and given its cookie before loadUrl,
     * so the bridge objects and the token cookie are already in place when the first page request
     * goes out.
     */
    override fun initView() {
        val currentTimeMillis = System.currentTimeMillis()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Runs the generated injector, which copies the params, url and titles intent extras into
        // this activity.
        ARouter.getInstance().inject(this)
        webView = DWebView(applicationContext)
        videoImpl = VideoImpl(this, webView)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        webView?.layoutParams = layoutParams
        // container comes from the synthetic bindings of web_webview_activity. If it is missing,
        // the web view is configured and loaded but never shown.
        container?.addView(webView)
        webViewSetting()
        initCookie() //设置cookie
        loadData()
        val timeDiff = System.currentTimeMillis()  - currentTimeMillis
        if (timeDiff > 500){
            println("com/vellalor/sweb/WebviewActivity/initView --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * 加载参数从跳转到此界面获取
     */
    private fun loadData() {
        val currentTimeMillis = System.currentTimeMillis()
        // A null or empty url makes the page come from the params JSON, parsed into a WebModel. If
        // that parse gives null, nothing loads and the title is left unchanged.
        if (TextUtils.isEmpty(url)) {
            val model = GsonUtils.jsonToBean<WebModel>(params, WebModel::class.java)
            if (model != null) {
                // URLDecoder turns %2F into / and also turns + into a space, so a literal plus in
                // the page address has to arrive as %2B.
                webView?.loadUrl(URLDecoder.decode(model.url, "UTF-8"))
                title = model.title
            }
        } else {
            webView?.loadUrl(URLDecoder.decode(url, "UTF-8"))
            title = titles
        }
        val timeDiff = System.currentTimeMillis()  - currentTimeMillis
        if (timeDiff > 500){
            println("com/vellalor/sweb/WebviewActivity/loadData --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * 已登录时写入token cookie
     */
    private fun initCookie() {
        val currentTimeMillis = System.currentTimeMillis()
        // The !! throws if no login service is registered. When not logged in, no cookie is
        // written at all.
        if (LoginRouter.getLoginService()!!.isLogin) {
            val accessToken = LoginRouter.getLoginService()?.accessToken
            val refreshToken = LoginRouter.getLoginService()?.refreshToken
            val loginShResponse = LoginShResponse(
                accessToken,
                refreshToken,
                "all",
                "bearer"
            )
            // Produces "userTk=" followed by the Gson JSON of the two tokens plus the fixed "all"
            // and "bearer" values.
            val cookieStr = String.format("userTk=%s", Gson().toJson(loginShResponse))
            setCookieUrl(cookieStr)
        }
        val timeDiff = System.currentTimeMillis()  - currentTimeMillis
        if (timeDiff > 500){
            println("com/vellalor/sweb/WebviewActivity/initCookie --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * 设置cookie
     * @param cookieStr
     */
    private fun setCookieUrl(cookieStr: String) {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            //未登录 不设置cookie 直接走
            if (LoginRouter.getLoginService()!!.isLogin) {
                //适配5.0以下
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(context)
                }
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)

                cookieManager.setCookie(".webapp.example", cookieStr)

                // 同步cookie
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    CookieSyncManager.getInstance().sync()
                } else {
                    cookieManager.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val timeDiff = System.currentTimeMillis()  - currentTimeMillis
        if (timeDiff > 500){
            println("com/vellalor/sweb/WebviewActivity/setCookieUrl --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * 相关设置
     */
    private fun webViewSetting() {
        val currentTimeMillis = System.currentTimeMillis()
        webView?.let {
            it.setWebChromeClient(object : WebChromeClient() {
                // At 100 the bar is set to GONE. Below 100 the bar's progress is updated, but only
                // an INVISIBLE bar is made visible again. After one load has finished, the bar
                // stays GONE on later loads while its value keeps changing.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    val currentTimeMillis = System.currentTimeMillis()
                    super.onProgressChanged(view, newProgress)
                    //处理标题栏的loadind加载圈
                    if (findViewById<View>(R.id.myProgressBar) != null) {
                        if (newProgress == 100) {
                            findViewById<View>(R.id.myProgressBar).visibility = View.GONE//加载完网页进度条消失
                        } else {
                            if (View.INVISIBLE == (findViewById<View>(R.id.myProgressBar)).visibility) {
                                findViewById<View>(R.id.myProgressBar).visibility = View.VISIBLE
                            }
                            findViewById<ProgressBar>(R.id.myProgressBar).progress = newProgress//开始加载
                        }
                    }
                    val timeDiff = System.currentTimeMillis()  - currentTimeMillis
                    if (timeDiff > 500){
                        println("com/vellalor/sweb/WebviewActivity\$webViewSetting\$\$inlined\$let\$lambda\$1/onProgressChanged --> execution time : (${timeDiff}ms)")
                    }
                }

                // Fullscreen video from the page is handed to VideoImpl. onHideCustomView below
                // hands back the exit.
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    val currentTimeMillis = System.currentTimeMillis()
                    super.onShowCustomView(view, callback)
                    videoImpl?.onShowCustomView(view, callback)
                    val timeDiff = System.currentTimeMillis()  - currentTimeMillis
                    if (timeDiff > 500){
                        println("com/vellalor/sweb/WebviewActivity\$webViewSetting\$\$inlined\$let\$lambda\$1/onShowCustomView --> execution time : (${timeDiff}ms)")
                    }
                }

                override fun onHideCustomView() {
                    val currentTimeMillis = System.currentTimeMillis()
                    super.onHideCustomView()
                    videoImpl?.onHideCustomView()
                    val timeDiff = System.currentTimeMillis()  - currentTimeMillis
                    if (timeDiff > 500){
                        println("com/vellalor/sweb/WebviewActivity\$webViewSetting\$\$inlined\$let\$lambda\$1/onHideCustomView --> execution time : (${timeDiff}ms)")
                    }
                }
            })

            it.setWebViewClient(object : WebViewClient() {
                // On any certificate error the load is cancelled and never continued, so the page
                // does not open.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    val currentTimeMillis = System.currentTimeMillis()
                    handler.cancel()
                    //证书错误时取消加载
                    val timeDiff = System.currentTimeMillis()  - currentTimeMillis
                    if (timeDiff > 500){
                        println("com/vellalor/sweb/WebviewActivity\$webViewSetting\$1\$2/onReceivedSslError --> execution time : (${timeDiff}ms)")
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    super.onPageFinished(view, url)
                    val timeDiff = System.currentTimeMillis()  - currentTimeMillis
                    if (timeDiff > 500){
                        println("com/vellalor/sweb/WebviewActivity\$webViewSetting\$1\$2/onPageFinished --> execution time : (${timeDiff}ms)")
                    }
                }
            })

            val webSettings = webView?.settings

            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // while the browser still blocks the riskier kinds.
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Three DSBridge namespaces, ui, network and data, each get a separate JsKit. A plain
            // JavascriptInterface named androidInterface is also added. All of them call back into
            // this activity through JsBridageInterface.
            it.addJavascriptObject(JsKit(this, this), "ui")
            it.addJavascriptObject(JsKit(this, this), "network")
            it.addJavascriptObject(JsKit(this, this), "data")

            it.addJavascriptInterface(JsKit(this, this), "androidInterface")

            // Turns on localStorage and sessionStorage for the page.
            webSettings?.domStorageEnabled = true

            // The app cache limit is 1024 * 1024 * 8 = 8,388,608 bytes, kept in the app's cache
            // directory.
            webView?.settings?.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
            val appCachePath = applicationContext.cacheDir.absolutePath
            webView?.settings?.setAppCachePath(appCachePath)
            webView?.settings?.allowFileAccess = true
            webView?.settings?.setAppCacheEnabled(true)

            // Fixes the vi_status strip at 40 dp. chanageStausBar colours this strip and
            // resolveStatsBar shows or hides it.
            findViewById<View>(R.id.vi_status).layoutParams.height = PixUtils.dp2px(40)
        }
        val timeDiff = System.currentTimeMillis()  - currentTimeMillis
        if (timeDiff > 500){
            println("com/vellalor/sweb/WebviewActivity/webViewSetting --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * The layout provides container, vi_status and myProgressBar, which the code above looks up.
     */
    override fun getLayoutID(): Int {
        val currentTimeMillis = System.currentTimeMillis()
        return R.layout.web_webview_activity.also {
            val timeDiff = System.currentTimeMillis()  - currentTimeMillis
            if (timeDiff > 500){
                println("com/vellalor/sweb/WebviewActivity/getLayoutID --> execution time : (${timeDiff}ms)")
            }
        }
    }

    /**
     * Bridge calls arrive on a background thread, so the work is posted to the main thread. It
     * stores the handler, limits the pick to one image and asks for storage and camera access.
     * RxPermissions emits true only when all three permissions are granted. On denial the handler
     * is not completed.
     */
    override fun imagePicker(handler: CompletionHandler<JSONObject>) {
        val currentTimeMillis = System.currentTimeMillis()
        MainThreadHandlerUtils.getInstance().post {
            val currentTimeMillis = System.currentTimeMillis()
            imageHandler = handler
            mCount = 1
            val disposable = RxPermissions(this)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { granted ->
                    val currentTimeMillis = System.currentTimeMillis()
                    if (granted) {
                        permissionGranted()
                    }
                    val timeDiff = System.currentTimeMillis()  - currentTimeMillis
                    if (timeDiff > 500){
                        println("com/vellalor/sweb/WebviewActivity\$imagePicker\$1\$disposable\$1/accept --> execution time : (${timeDiff}ms)")
                    }
                }
            // The subscription is handed to the base activity's addDisposable.
            addDisposable(disposable)
            val timeDiff = System.currentTimeMillis()  - currentTimeMillis
            if (timeDiff > 500){
                println("com/vellalor/sweb/WebviewActivity\$imagePicker\$1/run --> execution time : (${timeDiff}ms)")
            }
        }
        // This only measures the post call itself. The posted block times its own work separately.
        val timeDiff = System.currentTimeMillis()  - currentTimeMillis
        if (timeDiff > 500){
            println("com/vellalor/sweb/WebviewActivity/imagePicker --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Works like imagePicker, except that mCount is set to count, which permissionGranted then
     * passes to the picker.
     */
    override fun multiImagePicker(count: Int, handler: CompletionHandler<JSONObject>) {
        val currentTimeMillis = System.currentTimeMillis()
        //拉起相机相册
        MainThreadHandlerUtils.getInstance().post {
            val startTime = System.currentTimeMillis()
            imageHandler = handler
            mCount = count
            val disposable = RxPermissions(this)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { granted ->
                    val startTime = System.currentTimeMillis()
                    if (granted) {
                        permissionGranted()
                    }
                    val timeDiff=System.currentTimeMillis()-startTime
                    if (timeDiff>500){
                        println("com/vellalor/sweb/WebviewActivity\$multiImagePicker\$1\$disposable\$1/accept --> execution time : (${timeDiff}ms)")
                    }
                }
            addDisposable(disposable)
            val timeDiff=System.currentTimeMillis()-startTime
            if (timeDiff>500){
                println("com/vellalor/sweb/WebviewActivity\$multiImagePicker\$1/run --> execution time : (${timeDiff}ms)")
            }
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/multiImagePicker --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * A progress indicator is shown while WeChat auth runs. The auth code is sent to bindWx, and
     * the page receives a WxBindBean flag. Status 0 with code 1 gives false, status 0 with any
     * other code gives true, and a non-zero status gives false. A failed auth also gives false.
     */
    override fun wechatBand(handler: CompletionHandler<JSONObject>) {
        val currentTimeMillis = System.currentTimeMillis()
        showProgress()
        WeChatManager.getInstance(this@WebviewActivity)
            .wxLoginAuth("WECHAT_APP_ID_PLACEHOLDER", object : WxLoginInterface {
                override fun loginResponse(base: BaseResp?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A null response, or one that is not a SendAuth.Resp, throws here. In that
                    // case dismissProgress is not reached.
                    val resp = base as SendAuth.Resp
                    dismissProgress()
                    // The LiveData is observed with this activity as owner. Each value it emits
                    // produces a reply to the page.
                    mViewModel!!.bindWx(resp.code).observe(this@WebviewActivity, Observer<DataWrapper<LoginBean>>{
                        val currentTimeMillis = System.currentTimeMillis()
                        if (it.status == 0) {
                            if (it.code == 1) {
                                val bean = WxBindBean(false)
                                val json = JSONObject(Gson().toJson(bean))
                                handler?.complete(json)
                            } else { //普通绑定
                                val bean = WxBindBean(true)
                                val json = JSONObject(Gson().toJson(bean))
                                handler?.complete(json)
                            }
                        } else {
                            val bean = WxBindBean(false)
                            val json = JSONObject(Gson().toJson(bean))
                            handler?.complete(json)
                        }
                        val timeDiff=System.currentTimeMillis()-currentTimeMillis
                        if (timeDiff>500){
                            println("com/vellalor/sweb/WebviewActivity\$wechatBand\$1\$loginResponse\$1/onChanged --> execution time : (${timeDiff}ms)")
                        }
                    })
                    val timeDiff=System.currentTimeMillis()-currentTimeMillis
                    if (timeDiff>500){
                        println("com/vellalor/sweb/WebviewActivity\$wechatBand\$1/loginResponse --> execution time : (${timeDiff}ms)")
                    }
                }

                override fun loginFalse() {
                    val currentTimeMillis = System.currentTimeMillis()
                    dismissProgress()
                    val bean = WxBindBean(false)
                    val json = JSONObject(Gson().toJson(bean))
                    handler?.complete(json)
                    val timeDiff=System.currentTimeMillis()-currentTimeMillis
                    if (timeDiff>500){
                        println("com/vellalor/sweb/WebviewActivity\$wechatBand\$1/loginFalse --> execution time : (${timeDiff}ms)")
                    }
                }
            })
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/wechatBand --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Opens real-name verification through the profile service. verifySuccess replies
     * RealNameBean(true) and verifyFail replies RealNameBean(false).
     */
    override fun doVerify(handler: CompletionHandler<JSONObject>) {
        val currentTimeMillis = System.currentTimeMillis()
        //跳转到实名认证
        ProfileProvider.getProfileService()!!.goVerifyFromH5(this,object : IVerifyCallback {
            override fun verifySuccess() {
                val currentTimeMillis = System.currentTimeMillis()
                val bean = RealNameBean(true)
                val json = JSONObject(Gson().toJson(bean))
                handler?.complete(json)
                val timeDiff=System.currentTimeMillis()-currentTimeMillis
                if (timeDiff>500){
                    println("com/vellalor/sweb/WebviewActivity\$doVerify\$1/verifySuccess --> execution time : (${timeDiff}ms)")
                }
            }

            override  fun verifyFail() {
                val currentTimeMillis = System.currentTimeMillis()
                val bean = RealNameBean(false)
                val json = JSONObject(Gson().toJson(bean))
                handler?.complete(json)
                val timeDiff=System.currentTimeMillis()-currentTimeMillis
                if (timeDiff>500){
                    println("com/vellalor/sweb/WebviewActivity\$doVerify\$1/verifyFail --> execution time : (${timeDiff}ms)")
                }
            }
        })
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/doVerify --> execution time : (${timeDiff}ms)")
        }
    }

    @Throws(JSONException::class)
    override fun chanageStausBar(string: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val json = JSONObject(string)
        val color = json.optString("color")
        //H5修改状态栏的颜色
        runOnUiThread {
            val startTime = System.currentTimeMillis()
            try {
                findViewById<View>(R.id.vi_status)?.setBackgroundColor(Color.parseColor(color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val timeDiff=System.currentTimeMillis()-startTime
            if (timeDiff>500){
                println("com/vellalor/sweb/WebviewActivity\$chanageStausBar\$1/run --> execution time : (${timeDiff}ms)")
            }
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/chanageStausBar --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Returns false, so the base activity is told this screen has no toolbar.
     */
    override fun hasToolBar(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return false.also {
            val timeDiff=System.currentTimeMillis()-currentTimeMillis
            if (timeDiff>500){
                println("com/vellalor/sweb/WebviewActivity/hasToolBar --> execution time : (${timeDiff}ms)")
            }
        }
    }

    /**
     * Only an OK result carrying PictureConfig.CHOOSE_REQUEST starts an upload. A cancelled pick
     * leaves imageHandler uncompleted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val currentTimeMillis = System.currentTimeMillis()
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            startUpFile(selectList)
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/onActivityResult --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Permission granted
     */
    private fun permissionGranted() {
        val currentTimeMillis = System.currentTimeMillis()
        ImagePicker.picImage(this@WebviewActivity, mCount)
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/permissionGranted --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * The permission request runs on the UI thread. When granted, the location from GaodeProvider
     * is turned into JSON by Gson and returned to the page. When denied, complete is called with
     * no value. onFail sends nothing back.
     */
    override fun requestLocation(handler: CompletionHandler<JSONObject>) {
        val currentTimeMillis = System.currentTimeMillis()
        requestLocationHandler = handler
        runOnUiThread {
            val currentTimeMillis = System.currentTimeMillis()
            // RxPermissions here asks only for ACCESS_FINE_LOCATION, so the callback receives a
            // single granted flag.
            val disposable = RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe { granted ->
                    val currentTimeMillis = System.currentTimeMillis()
                    if (granted) {
                        GaodeProvider.getGaodeService()!!.requestLocation(context, true,
                            object : IGaodeCallback<LocationDTO> {
                                override fun onResult(data: LocationDTO?) {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    var json = JSONObject(Gson().toJson(data))
                                    handler?.complete(json)
                                    val timeDiff=System.currentTimeMillis()-currentTimeMillis
                                    if (timeDiff>500){
                                        println("com/vellalor/sweb/WebviewActivity\$requestLocation\$1\$disposable\$1\$1/onResult --> execution time : (${timeDiff}ms)")
                                    }
                                }

                                override fun onFail() {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    //Nothing to do.
                                    val timeDiff=System.currentTimeMillis()-currentTimeMillis
                                    if (timeDiff>500){
                                        println("com/vellalor/sweb/WebviewActivity\$requestLocation\$1\$disposable\$1\$1/onFail --> execution time : (${timeDiff}ms)")
                                    }
                                }
                            })
                    } else {
                        handler.complete()
                    }
                    val timeDiff=System.currentTimeMillis()-currentTimeMillis
                    if (timeDiff>500){
                        println("com/vellalor/sweb/WebviewActivity\$requestLocation\$1\$disposable\$1/accept --> execution time : (${timeDiff}ms)")
                    }
                }
            addDisposable(disposable)
            val timeDiff=System.currentTimeMillis()-currentTimeMillis
            if (timeDiff>500){
                println("com/vellalor/sweb/WebviewActivity\$requestLocation\$1/run --> execution time : (${timeDiff}ms)")
            }
        }
        // This covers storing the handler and posting the request, not the location lookup itself.
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/requestLocation --> execution time : (${timeDiff}ms)")
        }
    }

    @Throws(JSONException::class)
    override fun showShareDialog(shareContent: String) {
        val currentTimeMillis = System.currentTimeMillis()
        //native share
        val js = JSONObject(shareContent)
        val isNative = js.optBoolean("isNative")
        if (isNative) {
            runOnUiThread {
                val startTime = System.currentTimeMillis()
                ShareDialog.newInstance(shareContent).show(supportFragmentManager)
                val timeDiff=System.currentTimeMillis()-startTime
                if (timeDiff>500){
                    println("com/vellalor/sweb/WebviewActivity\$showShareDialog\$1/run --> execution time : (${timeDiff}ms)")
                }
            }
        } else {
            val manager: WeChatManager = WeChatManager.getInstance(this@WebviewActivity)
            manager.init("WECHAT_APP_ID_PLACEHOLDER")
            manager.startShare(shareContent)
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/showShareDialog --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Rebuilds the userTk cookie with the refreshed tokens through setCookieUrl. If the bean is
     * null, both tokens are null, and by default Gson leaves null fields out, so the cookie keeps
     * only the fixed "all" and "bearer" values.
     */
    override fun refreshTokenCallBack(refreshToken: RefreshTowebBean?) {
        val currentTimeMillis = System.currentTimeMillis()
        val loginShResponse = LoginShResponse(
            refreshToken?.access_token,
            refreshToken?.refresh_token,
            "all",
            "bearer"
        )
        val cookieStr =
            String.format("userTk=%s", Gson().toJson(loginShResponse))
        setCookieUrl(cookieStr)
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/refreshTokenCallBack --> execution time : (${timeDiff}ms)")
        }
    }

    @Throws(JSONException::class)
    override fun resolveStatsBar(shareContent: String) {
        val currentTimeMillis = System.currentTimeMillis()
        isInitJsCallStatus = true
        val js = JSONObject(shareContent)
        val isShow = js.optBoolean("isShow")
        MainThreadHandlerUtils.getInstance().postDelayed({
            val currentTimeMillis= System.currentTimeMillis()
            if (!isShow) {
                findViewById<View>(R.id.vi_status).visibility = View.VISIBLE // 状态栏
            } else {
                findViewById<View>(R.id.vi_status).visibility = View.GONE // 状态栏
            }
            val timeDiff=System.currentTimeMillis()-currentTimeMillis
            if (timeDiff>500){
                println("com/vellalor/sweb/WebviewActivity\$resolveStatsBar\$1/run --> execution time : (${timeDiff}ms)")
            }
        }, 500)
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/resolveStatsBar --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Each call replaces the stored handler and callback URL, even when isBack is null. Those
     * values take effect on the next back press.
     */
    override fun physical(isBack: Boolean?, url: String?, handler: CompletionHandler<JSONObject>) {
        val currentTimeMillis = System.currentTimeMillis()
        backPressHandler = handler
        callBackUrl = url
        if (isBack != null) {
            onBackPressIntercepter = isBack
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/physical --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * 上传文件
     * @param localMediaList
     */
    fun startUpFile(localMediaList: List<LocalMedia>) {
        val currentTimeMillis = System.currentTimeMillis()
        mErrorTipTime = 0

        val tempStr = ArrayList<String?>()
        val tempArray = ArrayList<String?>()
        val pictureSize = localMediaList.size
        if (pictureSize > 0) {
            // There are no schedulers here, so items are emitted one at a time on the calling
            // thread, and every upload starts before this method returns.
            Flowable.just(localMediaList)
                .flatMap{
                    val currentTimeMillis = System.currentTimeMillis()
                    Flowable.fromIterable(it).also {
                        val timeDiff=System.currentTimeMillis()-currentTimeMillis
                        if (timeDiff>500){
                            println("com/vellalor/sweb/WebviewActivity\$startUpFile\$1/apply --> execution time : (${timeDiff}ms)")
                        }
                    }
                }
                .subscribe { t ->
                    val currentTimeMillis = System.currentTimeMillis()

                    // The compressed copy of each picked item is turned into a real file path
                    // before it is uploaded.
                    val path = PathUtil.getRealPath(this, t?.compressPath)

                    mViewModel?.let { model ->
                        model.uploadFilePath(path)?.observe(this, Observer<DataWrapper<UploadFileResp>> {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (it.status == 0) {
                                tempStr.add(it.data?.resourcesUrl)
                                tempArray.add(it.data?.filePath)
                                // Every success rebuilds both joined strings from all results
                                // received so far, in arrival order rather than selection order.
                                val urls = SpliceUtil.SpliceUrl(tempStr)
                                val filePath = SpliceUtil.SpliceUrl(tempArray)

                                val uploadFileResp = UploadFileResp(urls, filePath)
                                val json = JSONObject(Gson().toJson(uploadFileResp))

                                // imageHandler is a shared field. A new picker call made before
                                // this point replaces it, and the finished batch then replies to
                                // the newer caller.
                                if (tempStr.size == localMediaList.size) {
                                    imageHandler?.let { it1 ->
                                        it1.complete(json)
                                    }
                                    Log.d("回调的数据", json.toString())
                                }
                            } else if (it.status == 1) {
                                mErrorTipTime++
                                var isShow = false
                                var tempSize = tempStr.size
                                // A toast appears only when a failure is the last result to
                                // arrive. With 3 images, 2 successes followed by a failure gives 2
                                // + 1 = 3, so the toast shows. A failure arriving first gives 0 +
                                // 1, so no toast. If all uploads fail, mErrorTipTime reaches 3 and
                                // the toast shows.
                                if (tempSize + mErrorTipTime == pictureSize) {
                                    isShow = true
                                }

                                if (mErrorTipTime == pictureSize || isShow) {
                                    showToast(it.msg)
                                }
                            }
                            val timeDiff=System.currentTimeMillis()-currentTimeMillis
                            if (timeDiff>500){
                                println("com/vellalor/sweb/WebviewActivity\$startUpFile\$2\$accept\$1/onChanged --> execution time : (${timeDiff}ms)")
                            }
                        })
                    }
                    val timeDiff=System.currentTimeMillis()-currentTimeMillis
                    if (timeDiff>500){
                        println("com/vellalor/sweb/WebviewActivity\$startUpFile\$2/accept --> execution time : (${timeDiff}ms)")
                    }
                }
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/startUpFile --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * Starts the view model's sign request and observes it with this activity as owner. Nothing
     * from the result is returned to the page.
     */
    override fun doSign() {
        val currentTimeMillis = System.currentTimeMillis()
        mViewModel!!.doSign().observe(this, Observer<DataWrapper<LoginBean>> {
            val currentTimeMillis = System.currentTimeMillis()
            val timeDiff=System.currentTimeMillis()-currentTimeMillis
            if (timeDiff>500){
                println("com/vellalor/sweb/WebviewActivity\$doSign\$1/onChanged --> execution time : (${timeDiff}ms)")
            }
        })
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/doSign --> execution time : (${timeDiff}ms)")
        }
    }

    /**
     * On destroy  销毁  这个界面
     */
    override fun onDestroy() {
        // The web view is removed from its parent before destroy, because WebView.destroy expects
        // a view already detached from the hierarchy. Loading is stopped and JavaScript is turned
        // off first, so the page cannot run further bridge calls during teardown.
        val currentTimeMillis = System.currentTimeMillis()
        if (webView != null) {
            val parent = webView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }

            webView?.stopLoading()
            webView?.settings?.javaScriptEnabled = false
            webView?.clearHistory()
            webView?.clearView()
            webView?.removeAllViews()
            webView?.destroy()
        }
        super.onDestroy()
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/onDestroy --> execution time : (${timeDiff}ms)")
        }
    }

    private fun clearCookie() {
        val currentTimeMillis = System.currentTimeMillis()
        val cookieManager = CookieManager.getInstance()
        val cookieStr = String.format("userTk=%s", "")
        cookieManager.setCookie(".webapp.example", cookieStr)
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/clearCookie --> execution time : (${timeDiff}ms)")
        }
    }

    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // In intercept mode, the page is told through the stored handler, an optional route opens
        // callBackUrl, and the activity finishes whether or not there is web history.
        if (onBackPressIntercepter) {
            backPressHandler?.complete()
            if (!TextUtils.isEmpty(callBackUrl)) {
                // 传递一个本地的路由地址
                RouterSdk.getInstance().navigationWeb("dsl:///web/webview", callBackUrl)
            }
            finish()
        } else {
            // Without interception, back steps through the web view's history. The activity
            // finishes only when no earlier page exists.
            if (webView != null && webView!!.canGoBack()) {
                if (webView != null) {
                    webView?.goBack()
                }
            } else {
                finish()
            }
        }
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity/onBackPressed --> execution time : (${timeDiff}ms)")
        }
    }
}
