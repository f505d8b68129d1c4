/*
 * Exposes business actions to web pages through DSBridge, adding sharing, location, routing, shop
 * id, verification, WeChat binding, payment and physical navigation to the middle strategy. Each
 * bridge method turns the page data into a string or JSON. It then either works locally (router,
 * shared preferences, payment helper, WebShare) or passes the completion handler to the host
 * through IBusinessInterface so the host can answer the page. Most calls record a debug track
 * through logData. Every method times itself, and the working ones catch and print their own
 * exceptions.
 */
package com.fendatec.js

import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.router.RouterSdk
import com.vellalor.sweb.js.HandlerMiddleStrategy
import com.vellalor.sweb.ui.LogicWrapHelper
import com.vellalor.util.SpUtils
import com.ralnolio.interface_inquery.router.IMChatProvider
import com.fendatec.share.WebShare
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * The activity may be null; it goes to the parent strategy and to WebShare, whose dialog path
 * checks it before use.
 */
class HandlerBusinessStrategy(
    private val context: FragmentActivity?,
    private val jsBridageInterface: IBusinessInterface
) :
    HandlerMiddleStrategy(context, jsBridageInterface) {


    /**
     * Forwards the raw page data to WebShare; null data stays null, so WebShare returns without
     * sharing.
     */
    @JavascriptInterface
    fun shareContent(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            val jsData = data?.toString()
            logData(jsData, "shareContent")
            WebShare.startShare(jsData, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()
        val time = end - start
        // Elapsed wall-clock milliseconds; only slow runs are printed, e.g. 620 ms prints while
        // 480 ms stays silent, and every method here repeats this check.
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/shareContent --> execution time : ($time" + "ms)")
        }

    }

    /**
     * The host gets the handler and produces the answer; the track is recorded only if the host
     * call returns without throwing.
     */
    @JavascriptInterface
    fun requestLocation(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            jsBridageInterface.requestLocation(handler)
            logData(null, "requestLocation")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/requestLocation --> execution time : ($time" + "ms)")
        }
    }


    /**
     * 仿IOS 跳转页面
     */
    @JavascriptInterface
    fun pushViewCotroller(data: Any?, handler: CompletionHandler<Any>) {
        val start = System.currentTimeMillis()
        try {
            // On null data, toString yields the text "null", which JSONObject rejects, so the
            // catch runs and no route opens.
            val jsData = data.toString()
            val obj = JSONObject(jsData)
            // A missing url becomes an empty string, which fails every prefix test below and
            // reaches the router unchanged.
            val url = obj.optString("url")


            if (url.startsWith("http") || url.startsWith("https")) {
                RouterSdk.getInstance()
                    .navigationWeb(
                        WEB_URL,
                        url
                    )

            } else {
                // An already open chat is finished before a chat route is opened.
                if (url.startsWith(CHAT_URL)) {
                    if (IMChatProvider.getInQueryService().isOpenChat) {
                        IMChatProvider.getInQueryService().finishChat()
                    }
                }

                // A main tab route first finishes the current activity, then navigation continues
                // to the tab.
                if (url.startsWith(MAIN_URL)) {
                    AppManagerUtil.finishCurrentActivity()
                }

                RouterSdk.getInstance().navigation(url)
            }






            logData(jsData, "pushViewCotroller")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/pushViewCotroller --> execution time : ($time" + "ms)")
        }
    }


    /**
     * 向H5返回本地保存的shopId并上报
     */
    @JavascriptInterface
    fun getShopId(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            val obj = JSONObject()
            // The key is added unless the stored id reads 0, e.g. 42 gives {"shopId":42} while 0
            // gives {}.
            if (SpUtils.getInstance().decodeLong("shopId") == null || SpUtils.getInstance()
                    .decodeLong("shopId") != 0L
            ) {
                obj.put("shopId", SpUtils.getInstance().decodeLong("shopId"))
            }
            // The page is answered before the track is sent, so a failing track call happens after
            // the reply.
            handler.complete(obj)
            val paramsMap = HashMap<String, String>()
            paramsMap["data"] = SpUtils.getInstance().decodeLong("shopId").toString()
            TrackProvider.getDebugService().recordTrack(paramsMap, "INFO", "getShopId")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/getShopId --> execution time : ($time" + "ms)")
        }

    }

    /**
     * native禁止webview回弹
     */
    @JavascriptInterface
    fun banWebViewBounces(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/banWebViewBounces --> execution time : ($time" + "ms)")
        }

    }

    /**
     * The track is recorded before delegating, so the call is logged even if the host throws.
     */
    @JavascriptInterface
    fun realVerify(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            logData(null, "realVerify")
            jsBridageInterface.doVerify(handler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/realVerify --> execution time : ($time" + "ms)")
        }
    }


    /**
     * Same order as realVerify: track first, then the host takes over the handler.
     */
    @JavascriptInterface
    fun weChatBand(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            logData(null, "weChatBand")
            jsBridageInterface.wechatBand(handler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/weChatBand --> execution time : ($time" + "ms)")
        }
    }

    /**
     * A new LogicWrapHelper is created per call and gets the raw JSON; the track follows only if
     * toPay returns normally.
     */
    @JavascriptInterface
    fun orderPay(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            val jsData = data?.toString()
            LogicWrapHelper().toPay(jsData)
            logData(jsData, "orderPay")
        } catch (e: Exception) {
            e.printStackTrace()

        }
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/orderPay --> execution time : ($time" + "ms)")
        }
    }


    /**
     * 把isBack和url交给宿主处理，url为空时传空串
     */
    @JavascriptInterface
    fun physical(data: Any?, handler: CompletionHandler<JSONObject>) {
        val start = System.currentTimeMillis()
        try {
            val jsData = data?.toString()
            val obj = JSONObject(jsData)
            // isBack falls back to false and url to an empty string, so the host always receives a
            // non-null url, e.g. {"isBack":true} passes (true, "").
            val back = obj.optBoolean("isBack")
            val url = obj.optString("url")
            if (!url.isNullOrEmpty()) jsBridageInterface.physical(
                back,
                url,
                handler
            ) else jsBridageInterface.physical(back, "", handler)
            logData(jsData, "physical")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/physical --> execution time : ($time" + "ms)")
        }
    }


    /**
     * Sends a debug track named after the bridge method; null or empty data gives an empty map, so
     * the event is still sent without a data entry.
     */
    private fun logData(data: String?, type: String) {
        val start = System.currentTimeMillis()

        val paramsMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(data)) {
            paramsMap["data"] = data!!
        }
        TrackProvider.getDebugService().recordTrack(paramsMap, "INFO", type)
        val end = System.currentTimeMillis()
        val time = end - start
        if (time > 500L) {
            println("com/fendatec/js/HandlerBusinessStrategy/logData --> execution time : ($time" + "ms)")
        }
    }

    /**
     * WEB_URL is the web view route, while MAIN_URL and CHAT_URL are prefixes matched in
     * pushViewCotroller.
     */
    companion object {
        const val WEB_URL = "dsl:///web/webview"
        const val MAIN_URL = "dsl://main/tab"
        const val CHAT_URL = "dsl://chat/toChat"
    }
}
