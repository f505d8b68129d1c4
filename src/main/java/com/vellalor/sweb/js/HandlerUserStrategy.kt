/*
 * Exposes login, login-status, token-refresh and logout calls to JavaScript through DSBridge. Each
 * call answers through a CompletionHandler with a JSONObject that Gson builds from a bean. Login
 * and refresh both go through the login service's doLoginFun callback. On success the new tokens
 * go to the host's refreshTokenCallBack before the handler completes, and a cancel or failure
 * completes with an empty object. Refresh uses a shared CorConstant flag so that a forced-login
 * refresh runs only once, then fetches new tokens over Retrofit off the main thread and stores
 * them back in the login service. Each call records a track event and prints its duration when it
 * runs over 500 ms.
 */
package com.vellalor.sweb.js

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.vellalor.core.base.CorConstant
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.bean.ResultEntity
import com.vellalor.sweb.api.WebApiService
import com.vellalor.sweb.data.LoginBean
import com.vellalor.sweb.data.RefreshTowebBean
import com.google.gson.Gson
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONObject

import retrofit2.Response

import wendu.dsbridge.CompletionHandler

/**
 * context is handed to the login service as given and may be null, and jsBridageInterface receives
 * the token bean after each successful login or refresh that returns a body.
 */
open class HandlerUserStrategy(private val context: Context?, private val jsBridageInterface: IMiddleInterface) {

    /**
     * 触发登录
     */
    @JavascriptInterface
    fun toLogin(data: Any?, handler: CompletionHandler<JSONObject>) {
        // This timing covers only the synchronous part, registering the callback and logging,
        // while each callback times its own work separately.
        val mProfiler: Long = System.currentTimeMillis()
        try {
            // If this throws, the exception is only printed, logData is skipped and the handler is
            // not completed on that path.
            LoginRouter.getLoginService().doLoginFun(context, object : LoginService.ILoginCallBack {
                /**
                 * 登录成功返回结果
                 */
                override fun onLoginSuccess() {
                    val mProfiler: Long = System.currentTimeMillis()
                    var mParent = handler
                    // Both tokens are read from the service after login has succeeded, and the
                    // other bean fields are the fixed values 1, "all", "bearer", "成功" and "200".
                    val loginAccessToken = LoginRouter.getLoginService()?.accessToken
                    val loginRefreshToken = LoginRouter.getLoginService()?.refreshToken
                    //要返回给web端的用户信息
                    val loginBean = RefreshTowebBean(loginAccessToken, 1, loginRefreshToken, "all", "bearer", "成功", "200")
                    //回调更新的用户信息
                    jsBridageInterface.refreshTokenCallBack(loginBean)
                    // The bean goes through Gson JSON text to reach the org.json JSONObject type
                    // that the handler takes.
                    val json = Gson().toJson(loginBean)
                    val retData: JSONObject? = JSONObject(json)
                    mParent.complete(retData)
                    var mEnd = System.currentTimeMillis() - mProfiler
                    if (mEnd > 500) {
                        println("com/vellalor/sweb/js/HandlerUserStrategy\$toLogin\$1/onLoginSuccess --> execution time : (${mEnd}ms)")
                    }
                }

                /**
                 * 取消登录返回
                 */
                override fun onLoginCancel() {
                    val mProfiler: Long = System.currentTimeMillis()
                    // A cancel answers with an empty object, the same reply the refresh path gives
                    // on failure.
                    handler.complete(JSONObject("{}"))
                    var mEnd = System.currentTimeMillis() - mProfiler
                    if (mEnd > 500) {
                        println("com/vellalor/sweb/js/HandlerUserStrategy\$toLogin\$1/onLoginCancel --> execution time : (${mEnd}ms)")
                    }
                }
            })
            //记录用户触发点击登录次数
            logData(null, "toLogin")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var mEnd = System.currentTimeMillis() - mProfiler
        if (mEnd > 500) {
            println("com/vellalor/sweb/js/HandlerUserStrategy/toLogin --> execution time : (${mEnd}ms)")
        }
    }

    /**
     * 返回用户是否已登录
     */
    @JavascriptInterface
    fun isLogin(data: Any?, handler: CompletionHandler<JSONObject>) {
        val mProfiler: Long = System.currentTimeMillis()
        var mParent = handler
        try {
            val loginBean = LoginBean()
            // The flag is copied into LoginBean so that the JSON field names come from that bean's
            // Gson mapping.
            loginBean.isLogin = LoginRouter.getLoginService().isLogin
            val json = Gson().toJson(loginBean)
            var retData: JSONObject? = null
            retData = JSONObject(json)
            // The handler completes before logging, so the tracked data is the same JSON text sent
            // to the web side.
            mParent.complete(retData)

            logData(json, "isLogin")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var mEnd = System.currentTimeMillis() - mProfiler
        if (mEnd > 500) {
            println("com/vellalor/sweb/js/HandlerUserStrategy/isLogin --> execution time : (${mEnd}ms)")
        }
    }

    /**
     * js请求刷新token，尚未尝试刷新时触发登录并刷新token
     */
    @JavascriptInterface
    fun refreshToken(data: Any?, handler: CompletionHandler<JSONObject>) {
        val mProfiler: Long = System.currentTimeMillis()
        // Trace of the flag: when logged out with the flag false, the first branch sets it and
        // refreshes, and a second logged-out call falls to the empty reply. When logged in with
        // the flag false, the second branch refreshes without setting it, so repeated refreshes
        // stay allowed.
        var mParent = handler
        //无尝试登录时 且 未登录则触发登录操作
        if (!LoginRouter.getLoginService().isLogin && !CorConstant.oneTimeRefresh) {
            //js向native 发起刷新token请求
            CorConstant.oneTimeRefresh = true
            // The flag is set before the login flow starts, so any call that follows, logged in or
            // not, gets the empty reply.
            refreshToken(mParent)
        } else if (!CorConstant.oneTimeRefresh) {
            //已登录时 js向native 发起刷新token请求
            refreshToken(mParent)
        } else {
            // This branch is reached whenever the flag is already set, and nothing in this class
            // clears the flag.
            mParent.complete(JSONObject("{}"))
        }
        val mLogMap = HashMap<String, String>()
        // Every call records one track event with an empty map whichever branch ran, and logData
        // then records a second one named refreshToken.
        TrackProvider.getDebugService().recordTrack(mLogMap, "INFO", "触发refreshTokenJs")
        logData(null, "refreshToken")
        var mEnd = System.currentTimeMillis() - mProfiler
        if (mEnd > 500) {
            println("com/vellalor/sweb/js/HandlerUserStrategy/refreshToken --> execution time : (${mEnd}ms)")
        }
    }

    /**
     * Both refreshing branches of the public method come here, including the logged-in one, and
     * the network refresh starts only from doLoginFun's success callback.
     */
    private fun refreshToken(mParent: CompletionHandler<JSONObject>) {
        val mProfiler: Long = System.currentTimeMillis()
        val loginService = LoginRouter.getLoginService()
        loginService.doLoginFun(context, object : LoginService.ILoginCallBack {
            /**
             * 登录成功返回结果
             */
            override fun onLoginSuccess() {
                val mProfiler: Long = System.currentTimeMillis()
                var mParent = mParent
                var refreshToken = LoginRouter.getLoginService()?.refreshToken
                // The request runs on a new thread because execute() blocks, and observeOn moves
                // the result handling back to the main thread.
                Observable.just<String>(refreshToken).subscribeOn(Schedulers.newThread()).map(object : Function<String, Response<ResultEntity<RefreshTowebBean>>> {
                    override fun apply(token: String): Response<ResultEntity<RefreshTowebBean>> {
                        val mProfiler: Long = System.currentTimeMillis()
                        val params = LinkedHashMap<String, Any>()
                        // The request reads refreshToken from the service again instead of using
                        // the emitted token; both reads happen after login has succeeded.
                        params["refreshToken"] = loginService?.refreshToken!!
                        val execute = RetrofitHelp.getService(WebApiService::class.java).fetchRefreshToken(params).execute()
                        var mEnd = System.currentTimeMillis() - mProfiler
                        if (mEnd > 500) {
                            println("com/vellalor/sweb/js/HandlerUserStrategy\$refreshToken\$1\$onLoginSuccess\$1/apply --> execution time : (${mEnd}ms)")
                        }
                        return execute
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Response<ResultEntity<RefreshTowebBean>>> {
                    override fun accept(result: Response<ResultEntity<RefreshTowebBean>>) {
                        val mProfiler: Long = System.currentTimeMillis()
                        // There are three outcomes: a successful response with a body stores and
                        // returns the new tokens, a successful response with a null body returns
                        // {}, and an unsuccessful HTTP status removes the user and returns {}.
                        if (result.isSuccessful) {
                            val body = result.body()
                            if (body != null) {
                                //回调用户信息
                                jsBridageInterface.refreshTokenCallBack(body.data)
                                val json = Gson().toJson(body.data)
                                //返回成功data{"access_token":"<access_token>","expires_in":21599,"refresh_token":"<refresh_token>","scope":"all","token_type":"bearer","success":true}
                                if (loginService != null) {
                                    loginService.accessToken = body.data!!.access_token
                                }
                                if (loginService != null) {
                                    loginService.refreshToken = body.data!!.refresh_token
                                }
                                var retData: JSONObject? = null
                                retData = JSONObject(json)
                                mParent.complete(retData)
                            } else {
                                mParent.complete(JSONObject("{}"))
                            }
                        } else {
                            if (loginService != null) {
                                // Any unsuccessful HTTP status drops the stored user before
                                // answering.
                                loginService.removeUser()
                            }
                            mParent.complete(JSONObject("{}"))
                        }
                        var mEnd = System.currentTimeMillis() - mProfiler
                        if (mEnd > 500) {
                            println("com/vellalor/sweb/js/HandlerUserStrategy\$refreshToken\$1\$onLoginSuccess\$2/accept --> execution time : (${mEnd}ms)")
                        }
                    }
                }, Consumer<Throwable> { e ->
                    e.printStackTrace()
                    // Transport errors and exceptions thrown inside apply arrive here and answer
                    // {} without touching the stored user.
                    mParent.complete(JSONObject("{}"))
                })
                var mEnd = System.currentTimeMillis() - mProfiler
                if (mEnd > 500) {
                    println("com/vellalor/sweb/js/HandlerUserStrategy\$refreshToken\$1/onLoginSuccess --> execution time : (${mEnd}ms)")
                }
            }

            /**
             * 取消登录返回
             */
            override fun onLoginCancel() {
                val mProfiler: Long = System.currentTimeMillis()
                var mParent = mParent
                val retData = JSONObject("{}")
                // Cancelling the login that a refresh triggered gives the same empty reply as a
                // failed refresh.
                mParent.complete(retData)
                var mEnd = System.currentTimeMillis() - mProfiler
                if (mEnd > 500) {
                    println("com/vellalor/sweb/js/HandlerUserStrategy\$refreshToken\$1/onLoginCancel --> execution time : (${mEnd}ms)")
                }
            }
        })
        var mEnd = System.currentTimeMillis() - mProfiler
        if (mEnd > 500) {
            println("com/vellalor/sweb/js/HandlerUserStrategy/refreshToken --> execution time : (${mEnd}ms)")
        }
    }

    /**
     * 用户退出登录
     */
    @JavascriptInterface
    fun logout(data: Any?, handler: CompletionHandler<Any>) {
        val mProfiler: Long = System.currentTimeMillis()
        // A null service skips the logout, but the handler is still completed with no value.
        LoginRouter.getLoginService()?.loginOut(context)
        handler.complete()
        var mEnd = System.currentTimeMillis() - mProfiler
        if (mEnd > 500) {
            println("com/vellalor/sweb/js/HandlerUserStrategy/logout --> execution time : (${mEnd}ms)")
        }
    }

    /**
     * 埋点行为
     */
    private fun logData(data: String?, name: String) {
        val mProfiler: Long = System.currentTimeMillis()
        val eventData = HashMap<String, String>()
        // The "data" entry is added only when the text is non-null and non-empty; toLogin and
        // refreshToken pass null, so their events carry an empty map.
        data?.let {
            if (!TextUtils.isEmpty(data)) {
                //登录结果
                eventData["data"] = data
            }
        }
        // name serves as the event name and matches the bridge method that called.
        TrackProvider.getDebugService().recordTrack(eventData, "INFO", name)
        var mEnd = System.currentTimeMillis() - mProfiler
        if (mEnd > 500) {
            println("com/vellalor/sweb/js/HandlerUserStrategy/logData --> execution time : (${mEnd}ms)")
        }
    }
}
