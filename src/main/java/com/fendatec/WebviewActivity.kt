/*
 * Hosts a web page in the screen at router path "/web/webview" and answers the page's JavaScript
 * calls, which reach this activity under the name "ui". initView injects the intent extras,
 * registers the bridge object and then loads the page. Location, WeChat binding and real-name
 * verification calls each reply through the CompletionHandler they receive: a JSON object on
 * success, or a bare completion or false flag otherwise. physical stores a handler, a callback url
 * and a flag that onBackPressed reads later.
 */
package com.fendatec

import android.Manifest
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.kit_permission.DSLPermission
import com.vellalor.router.RouterSdk
import com.vellalor.sweb.data.RealNameBean
import com.vellalor.sweb.data.WebModel
import com.vellalor.sweb.data.WxBindBean
import com.vellalor.sweb.ui.AbstractWebviewActivity
import com.vellalor.util.GsonUtils
import com.google.gson.Gson
import com.ralnolio.interface_gaode.IGaodeCallback
import com.ralnolio.interface_gaode.LocationDTO
import com.ralnolio.interface_gaode.router.GaodeProvider
import com.ralnolio.interface_profile.IVerifyCallback
import com.ralnolio.interface_profile.ProfileProvider
import com.ralnolio.kit_share.ThirdManager
import com.ralnolio.kit_share.iinterface.IShareListener
import com.fendatec.js.HandlerBusinessStrategy
import com.fendatec.js.IBusinessInterface

import io.reactivex.functions.Consumer

import java.net.URLDecoder

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

@Route(path = "/web/webview")
class WebviewActivity : AbstractWebviewActivity(), IBusinessInterface {

    /**
     * 接收上一个界面传递过来的url
     */
    @JvmField
    var url: String? = null
    /**
     * 接收上一个界面传递过来的标题
     */
    @JvmField
    var titles: String? = null
    /**
     * 传过来的json数据
     */
    @JvmField
    var params: String? = null

    /**
     * Set by physical and completed with no value when a back press is intercepted.
     */
    private var backPressHandler: CompletionHandler<JSONObject>? = null
    private var callBackUrl: String? = null
    /**
     * When true, onBackPressed skips the default back handling. It stays false until the page
     * sends a non-null isBack.
     */
    private var onBackPressIntercepter: Boolean = false

    override fun initView() {
        // Must run before loadData, so that url, titles and params hold the intent extras.
        ARouter.getInstance().inject(this)
        super.initView()
        // The page calls the IBusinessInterface methods of this activity through the "ui"
        // namespace.
        webView?.addJavascriptObject(
            HandlerBusinessStrategy(this, this),
            "ui"
        )
        loadData()
    }

    override fun hasToolBar() = false


    /**
     * dsl:///web/webview?params={"url":"http://www.zhihu.com/", "title":"知乎"}
     */
    private fun loadData() {
        if (TextUtils.isEmpty(url)) {
            val model = GsonUtils.jsonToBean(params, WebModel::class.java)
            model?.let {
                webView?.loadUrl(URLDecoder.decode(it.url, "UTF-8"))
                //获取当前的title
                setTitle(model.title)
            }
        } else {
            webView?.loadUrl(URLDecoder.decode(url, "UTF-8"))
            setTitle(titles)
        }
    }

    /**
     * 请求定位
     */
    override fun requestLocation(handler: CompletionHandler<JSONObject>) {
        runOnUiThread {
            // The permission request starts only while fragment state is not saved; otherwise the
            // page gets an empty completion at once.
            if (!supportFragmentManager.isStateSaved) {
                val disposable = DSLPermission(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(Consumer { permissionStatus ->
                        if (permissionStatus.isSuccess) {
                            // Once permission is granted, the location service is queried. A
                            // failure completes with no data, and a result is turned into JSON by
                            // Gson.
                            GaodeProvider.getGaodeService().requestLocation(context, true, object : IGaodeCallback<LocationDTO> {
                                override fun onFail() {
                                    handler?.complete()
                                }

                                override fun onResult(data: LocationDTO?) {
                                    val obj = JSONObject(Gson().toJson(data))
                                    handler?.complete(obj)
                                }
                            })
                        } else {
                            handler.complete()
                        }
                    })
                // Handing the subscription to addDisposable ties its lifetime to the activity's
                // disposable store.
                addDisposable(disposable)
            } else {
                handler.complete()
            }
        }
    }

    override fun wechatBand(handler: CompletionHandler<JSONObject>) {
        showProgress()
        // The progress shown before login is dismissed in onResult, onCancel and onError; onStart
        // leaves it showing.
        ThirdManager.getInstance().login(this, 1, object : IShareListener {
            override fun onResult(type: Int, message: String?) {
                dismissProgress()
                // message is WeChat's auth code; the server answers code 1 when it binds nothing
                mViewModel.bindWx(message).observe(this@WebviewActivity) {
                    // The page gets true only when status is 0 and code is not 1. For example,
                    // status 0 with code 1 gives false.
                    handler.complete(JSONObject(Gson().toJson(WxBindBean(it.status == 0 && it.code != 1))))
                }
            }

            override fun onCancel(type: Int) {
                dismissProgress()
                // Cancel and error both report an unbound result, so the page is not left waiting.
                handler.complete(JSONObject(Gson().toJson(WxBindBean(false))))
            }

            override fun onError(type: Int, throwable: Throwable?) {
                dismissProgress()
                handler.complete(JSONObject(Gson().toJson(WxBindBean(false))))
            }

            override fun onStart(type: Int) {
            }
        })
    }

    override fun doVerify(handler: CompletionHandler<JSONObject>) {

        // Both outcomes of verification go back to the page as a RealNameBean flag in JSON.
        ProfileProvider.getProfileService().goVerifyFromH5(this, object : IVerifyCallback {
            override fun verifySuccess() {
                val data = RealNameBean(true)
                val obj = JSONObject(Gson().toJson(data))
                handler?.complete(obj)
            }

            override fun verifyFail() {
                val data = RealNameBean(false)
                val obj = JSONObject(Gson().toJson(data))
                handler?.complete(obj)
            }

        })
    }

    /**
     * Each call replaces the stored handler and callback url. A null isBack keeps the earlier
     * flag, so physical(null, "x", h) changes only the url and the handler.
     */
    override fun physical(isBack: Boolean?, url: String?, handler: CompletionHandler<JSONObject>) {
        backPressHandler = handler
        this.callBackUrl = url
        if (isBack != null) {
            onBackPressIntercepter = isBack
        }
    }

    override fun onBackPressed() {
        if (onBackPressIntercepter) {
            // An intercepted back completes the stored handler, opens a new web screen for the
            // callback url if one is set, then closes this screen.
            backPressHandler?.complete()
            if (!this.callBackUrl.isNullOrEmpty()) {
                RouterSdk.getInstance().navigationWeb("dsl:///web/webview", this.callBackUrl)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
