/*
 * Hosts a DWebView in a screen and links its JavaScript bridge to native features: picking and
 * uploading images, saving a refreshed token as a cookie, and styling the status bar view. The web
 * view is built in code and set up through WebViewActivityLogic. It is exposed to pages under the
 * "network" namespace through HandlerMiddleStrategy, which calls back into this activity's
 * IMiddleInterface overrides. Image requests store the page's CompletionHandler, open the picker,
 * then upload each chosen file through the view model. Once every file has uploaded, the handler
 * gets the joined result.
 */
package com.vellalor.sweb.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.vellalor.core.base.img.ImagePicker
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.sweb.R
import com.vellalor.sweb.data.LoginShResponse
import com.vellalor.sweb.data.RefreshTowebBean
import com.vellalor.sweb.data.UploadFileResp
import com.vellalor.sweb.js.HandlerMiddleStrategy
import com.vellalor.sweb.js.IMiddleInterface
import com.vellalor.sweb.ui.video.VideoImpl
import com.vellalor.sweb.viewmodel.WebviewViewModel
import com.vellalor.util.MainThreadHandlerUtils
import com.vellalor.util.PathUtil
import com.vellalor.util.SpliceUtil
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.json.JSONException
import org.json.JSONObject
import org.reactivestreams.Publisher
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView
import android.util.Log

open class AbstractWebviewActivity : MvvmActivity<WebviewViewModel>(),
    IMiddleInterface,
    WebViewActivityLogic.ActivityProvider {
    /**
     * Only one pending handler is kept, so a new picker request replaces the previous one and only
     * the latest caller gets the upload result.
     */
    private var imageHandler: CompletionHandler<JSONObject>? = null
    /**
     * Counts failed uploads in the current batch, and startUpFile resets it to zero at the start.
     */
    private var mErrorTipTime = 0
    private var videoImpl: VideoImpl? = null
    protected var webView: DWebView? = null
    private var mCount = 1

    override fun initViewModel(): WebviewViewModel {
        return WebviewViewModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.web_webview_activity
    }

    override fun initView() {
        // The view is created with the application context and added to the container at full
        // width and height.
        webView = DWebView(applicationContext)
        videoImpl = VideoImpl(this, webView)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams=params
        findViewById<LinearLayout>(R.id.container)?.addView(webView)
        initSetting()
    }

    private var activityLogic: WebViewActivityLogic? = null

    private fun initSetting() {
        activityLogic = WebViewActivityLogic(this)
        activityLogic?.webViewSetting(webView, videoImpl)
        // Pages reach the overrides in this class through this namespace, because the strategy
        // gets this activity as its IMiddleInterface.
        webView?.addJavascriptObject(HandlerMiddleStrategy(this, this), "network")
        activityLogic?.initCookie(this)
    }

    override fun multiImagePicker(count: Int, handler: CompletionHandler<JSONObject>) {
        // The handler and count are stored before the permission request runs on the main-thread
        // handler, so they are set by the time the picker result arrives.
        MainThreadHandlerUtils.getInstance().post {
            imageHandler = handler
            mCount = count
            // The picker opens only if the combined permission result is true; on a denial nothing
            // happens and the stored handler is never completed.
            val disposable = RxPermissions(this)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { aBoolean -> if (aBoolean) ImagePicker.picImage(this, mCount) }
            addDisposable(disposable)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Cancelled picks and other request codes are ignored, so the page's handler stays
            // pending.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //上传
                val selectList = PictureSelector.obtainMultipleResult(data)
                startUpFile(selectList)
            }
        }
    }

    open fun startUpFile(localMediaList: List<LocalMedia>) {
        mErrorTipTime = 0
        val resourcesUrlList = ArrayList<String?>()
        val filePathList = ArrayList<String?>()
        val size = localMediaList.size
        // An empty selection returns at once without calling the handler.
        if (size <= 0) return
        // Each file is uploaded separately, and the two lists grow in the order the LiveData
        // responses arrive.
        Flowable.just(localMediaList)
            .flatMap(object : Function<List<LocalMedia>, Publisher<out LocalMedia>> {
                override fun apply(localMedia: List<LocalMedia>): Publisher<out LocalMedia> {
                    return Flowable.fromIterable(localMedia)
                }
            })
            .subscribe { localMedia ->
                val compressPath =
                    PathUtil.getRealPath(this, localMedia?.compressPath)
                mViewModel?.uploadFilePath(compressPath)?.observe(this, Observer {
                    // The joined strings are rebuilt after every success, but the handler
                    // completes only when the success count equals the selection count. For
                    // example, if 2 of 3 files succeed, it never completes.
                    if (it.status == 0) {
                        resourcesUrlList.add(it.data?.resourcesUrl)
                        filePathList.add(it.data?.filePath)
                        val resourcesUrl = SpliceUtil.SpliceUrl(resourcesUrlList)
                        val filePath = SpliceUtil.SpliceUrl(filePathList)
                        val gson = Gson()
                        val googleJson =
                            JSONObject(gson.toJson(UploadFileResp(resourcesUrl, filePath)))
                        if (resourcesUrlList.size == localMediaList.size) {
                            imageHandler?.complete(googleJson)
                            Log.d("回调的数据", googleJson.toString())
                        }
                    }
                    // A toast appears once successes plus failures reach the batch size. For
                    // example, with 3 files, 2 successes and then 1 failure give 2 + 1 = 3, so the
                    // last message is shown. When all 3 files fail, both checks hold.
                    if (it.status == 1) {
                        //调取全局 记录error统计条数统计
                        mErrorTipTime++
                        var isErrorTip = false
                        isErrorTip =
                            if (resourcesUrlList.size + mErrorTipTime != size) {
                                false
                            } else {
                                true
                            }
                        if (mErrorTipTime == size || isErrorTip) {
                            showToast(it.msg)
                        }
                    }
                })
            }
    }

    override fun refreshTokenCallBack(refreshToken: RefreshTowebBean?) {
        // Scope and token type are fixed values, and the object is stored as the cookie string
        // userTk=<json>.
        val loginShResponse = LoginShResponse(
            refreshToken?.access_token,
            refreshToken?.refresh_token,
            "all",
            "bearer"
        )
        val gson = Gson()
        val userToken =
            String.format("userTk=%s", gson.toJson(loginShResponse))
        activityLogic?.setCookieUrl(userToken,this)
    }

    @Throws(JSONException::class)
    override fun resolveStatsBar(shareContent: String?) {
        // Malformed JSON throws JSONException, which propagates to the bridge caller.
        val jsonObject = JSONObject(shareContent)
        val isShow = jsonObject.optBoolean("isShow")
        // After a 500 ms delay, isShow true hides vi_status and false shows it.
        MainThreadHandlerUtils.getInstance().postDelayed({
            if (isShow) {
                findViewById<View>(R.id.vi_status).visibility = View.GONE
            } else {
                findViewById<View>(R.id.vi_status).visibility = View.VISIBLE
            }
        }, 500)
    }

    @Throws(JSONException::class)
    override fun chanageStausBar(string: String?) {
        val jsonObject = JSONObject(string)
        val color = jsonObject.optString("color")
        runOnUiThread {
            val view = findViewById<View>(R.id.vi_status)
            if (view != null) {
                // An unparseable color is logged and the background is left as it was.
                try {
                    view.setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    Log.w("AbstractWebviewActivity", "bad status bar color: $color")
                } catch (e: StringIndexOutOfBoundsException) {
                    Log.w("AbstractWebviewActivity", "bad status bar color: $color")
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the web history and only finishes the screen when there is
        // none.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is handed to the logic object for release after the superclass teardown.
        activityLogic?.release(webView)
    }
}
