/*
 * Exposes native functions that web pages call through the DSBridge JavaScript bridge, adding
 * page-level actions to HandlerUserStrategy: picking images, reading the device id and safe-area
 * heights, dialing, changing or hiding the status bar, saving an image and closing the page. Each
 * method takes the script's argument as text, parses it as JSON only where it needs a field, and
 * passes the work to the IMiddleInterface callback, the Android context or a helper. Methods that
 * return data reply through the CompletionHandler. Most methods record a successful call through
 * logData. Closing the page needs the context to be an AbstractWebviewActivity, and that work is
 * run on the main thread.
 */
package com.vellalor.sweb.js

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.sweb.data.DeviceInfo
import com.vellalor.sweb.ui.AbstractWebviewActivity
import com.vellalor.util.MainThreadHandlerUtils
import com.vellalor.util.NotchUtil
import com.vellalor.util.ToastUtils
import com.google.gson.Gson
import com.ralnolio.interface_push.PushRouter
import org.json.JSONException
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * The context may be null. Methods either check for null or cast it, and a failed cast lands in
 * their catch block.
 */
open class HandlerMiddleStrategy(
        private val context: Context?,
        private val jsBridageInterface: IMiddleInterface) : HandlerUserStrategy(context, jsBridageInterface) {
    companion object{
        // h5页面跳转协议
        const val WEB_URL: String = "dsl:///web/webview"
    }

    /**
     * Always asks for exactly one image. The handler is passed on unchanged, so the page gets its
     * reply from the interface's implementation and not from this method.
     */
    @JavascriptInterface
    fun imagePicker(compress:Any?, handler: CompletionHandler<JSONObject>){
        // Wall-clock timing: only runs longer than 500 ms print their duration to standard output.
        // The same pattern wraps every method and callback below.
        val start_time = System.currentTimeMillis()
        try {
            jsBridageInterface.multiImagePicker(1, handler)
            logData(null,"imagePicker")
        }catch (e:Exception){
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/imagePicker --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun multiImagePicker(data:Any?, handler: CompletionHandler<JSONObject>){
        val start_time = System.currentTimeMillis()
        try {
            // A null argument becomes a null string or the text "null", and either fails here. The
            // exception is caught, so no picker opens and nothing is logged.
            val obj = JSONObject(data?.toString())
            // optInt gives 0 when "count" is missing or is not a number. For example, {"count":3}
            // asks for three images and {} asks for 0.
            jsBridageInterface.multiImagePicker(obj.optInt("count"), handler)
            logData(data?.toString(),"multiImagePicker")
        }catch (e:Exception){
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/multiImagePicker --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun getDeviceInfo(data:Any?, handler: CompletionHandler<JSONObject>){
        val start_time = System.currentTimeMillis()
        try {
            logData(null,"getDeviceInfo")
            // Gson turns the DeviceInfo into a JSON string, which is then parsed into the
            // JSONObject type that the handler expects.
            val deviceId = PushRouter.getPushService().deviceId
            val result = Gson().toJson(DeviceInfo(deviceId))
            handler.complete(JSONObject(result))
        }catch (e:Exception){
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/getDeviceInfo --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun hideStatusBar(data:Any?,handler: CompletionHandler<JSONObject>){
        val start_time = System.currentTimeMillis()
        try {
            // The raw argument text goes to the interface unparsed, so that code decides what the
            // page asked for.
            jsBridageInterface.resolveStatsBar(data?.toString())
            logData(data?.toString(),"hideStatusBar")
        }catch (e:Exception){
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/hideStatusBar --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun call(data:Any?,handler: CompletionHandler<JSONObject>){
        val start_time = System.currentTimeMillis()
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. A missing "phoneNum" gives an empty number, and the URI is just "tel:".
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + JSONObject(data.toString()).optString("phoneNum")))
            if (context != null) {
                context.startActivity(intent)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/call --> execution time : (${end_time - start_time}ms)")
        }
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun chageStateBar(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start_time = System.currentTimeMillis()
        // This method has no catch, so anything thrown here reaches the bridge caller. A null
        // argument is passed on as the text "null".
        jsBridageInterface.chanageStausBar(data.toString())
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/chageStateBar --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun popViewCotroller(data:Any?,handler: CompletionHandler<Any>){
        val start_time = System.currentTimeMillis()
        // The work is posted to the main thread and this method returns at once, so the timing
        // below measures only the posting.
        MainThreadHandlerUtils.getInstance().post(object : Runnable {
            override fun run() {
                val start_time = System.currentTimeMillis()
                try {
                    val obj = data.toString()
                    // The page's data goes out on the "KEY_WEB_UPDATE" bus key before the page
                    // closes, so whatever observes that key gets it. postValue delivers it later
                    // on the main thread.
                    LiveDataBus.get().with<String>("KEY_WEB_UPDATE").postValue(obj)
                    finishControll()
                    logData(obj,"popViewCotroller")
                }catch (e:Exception){
                    e.printStackTrace()
                    // The catch also closes the page, so a failed post still ends the page.
                    finishControll()
                }
                val end_time = System.currentTimeMillis()
                if ((end_time - start_time) > 500) {
                    println("com/vellalor/sweb/js/HandlerMiddleStrategy\$popViewCotroller\$1/run --> execution time : (${end_time - start_time}ms)")
                }
            }
        })
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/popViewCotroller --> execution time : (${end_time - start_time}ms)")
        }
    }

    private fun finishControll() {
        val start_time = System.currentTimeMillis()
        // Two casts happen here. The context must be an Activity to reach runOnUiThread and an
        // AbstractWebviewActivity to finish. If the context is null, the method does nothing.
        if (context != null) {
            (context as Activity).runOnUiThread(object : Runnable {
                override fun run() {
                    val start_time = System.currentTimeMillis()
                    (context as AbstractWebviewActivity).finish()
                    val end_time = System.currentTimeMillis()
                    if ((end_time - start_time) > 500) {
                        println("com/vellalor/sweb/js/HandlerMiddleStrategy\$finishControll\$1/run --> execution time : (${end_time - start_time}ms)")
                    }
                }
            })
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/finishControll --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun exitPage() {
        val start_time = System.currentTimeMillis()
        if (context != null) {
            (context as Activity).runOnUiThread(object : Runnable {
                override fun run() {
                    val start_time = System.currentTimeMillis()
                    (context as AbstractWebviewActivity).finish()
                    val end_time = System.currentTimeMillis()
                    if ((end_time - start_time) > 500) {
                        println("com/vellalor/sweb/js/HandlerMiddleStrategy\$exitPage\$1/run --> execution time : (${end_time - start_time}ms)")
                    }
                }
            })
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/exitPage --> execution time : (${end_time - start_time}ms)")
        }
    }

    @JavascriptInterface
    fun getStatusBarHeight(data:Any?,handler: CompletionHandler<Any>){
        val start_time = System.currentTimeMillis()
        try {
            val obj = JSONObject()
            // A null or non-Activity context throws at this cast. The catch swallows it, so the
            // handler never completes.
            obj.put("safeTopBarHeight", NotchUtil.getHeight(context as Activity))
            obj.put("safeBottomBarHeight", NotchUtil.getNavigationBarHeight(context as Activity))
            handler.complete(obj)
            logData(obj.toString(),"getStatusBarHeight")
        }catch (e:Exception){
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/getStatusBarHeight --> execution time : (${end_time - start_time}ms)")
        }
    }

    /**
     * 保存照片至相册
     */
    @JavascriptInterface
    fun savePhotoToAlbum(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start_time = System.currentTimeMillis()
        try {
            val obj = data.toString()
            val json = JSONObject(obj)
            val url = json.optString("imgUrl")
            // With a null context, no save is started, but the call is still logged below.
            context?.let {
                // The result arrives only through this callback, shown to the user as a toast. The
                // page's handler is never completed.
                SaveImageToAlbumManger.getInstance().saveImageToAlbumManger(it, url, object : JsCallBack {
                    override fun postSuccess(success: Any?) {
                        val start_time = System.currentTimeMillis()
                        ToastUtils.showToast("图片已保存")
                        val end_time = System.currentTimeMillis()
                        if ((end_time - start_time) > 500) {
                            println("com/vellalor/sweb/js/HandlerMiddleStrategy\$savePhotoToAlbum\$1/postSuccess --> execution time : (${end_time - start_time}ms)")
                        }
                    }

                    override fun postFailed(failed: Any?) {
                        val start_time = System.currentTimeMillis()
                        ToastUtils.showToast("图片无法保存")
                        val end_time = System.currentTimeMillis()
                        if ((end_time - start_time) > 500) {
                            println("com/vellalor/sweb/js/HandlerMiddleStrategy\$savePhotoToAlbum\$1/postFailed --> execution time : (${end_time - start_time}ms)")
                        }
                    }
                })
            }
            logData(obj,"savePhotoToAlbum")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/savePhotoToAlbum --> execution time : (${end_time - start_time}ms)")
        }
    }

    private fun logData(data: String?, type :String) {
        val start_time = System.currentTimeMillis()

        val map = HashMap<String, String?>()
        // A null or empty data string leaves the map empty, so only the type and level are
        // recorded.
        if (!TextUtils.isEmpty(data)) {
            map.put("data", data)
        }
        // The map is recorded at the "INFO" level, with the bridge method's name as the type that
        // identifies the entry.
        TrackProvider.getDebugService().recordTrack(map,"INFO",type)
        val end_time = System.currentTimeMillis()
        if ((end_time - start_time) > 500) {
            println("com/vellalor/sweb/js/HandlerMiddleStrategy/logData --> execution time : (${end_time - start_time}ms)")
        }
    }

}
