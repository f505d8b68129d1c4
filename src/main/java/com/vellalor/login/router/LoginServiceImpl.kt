/*
 * Acts as the app's login service: login-state and profile queries are read from the UseManager
 * singleton, and login is started when no access token is stored. doLoginFun and toLogin try the
 * one-key login flow first and open LoginActivity only when it is unavailable. A successful
 * one-key token is posted to the login endpoint, both returned tokens are stored, and then the
 * user profile is fetched and saved as JSON. Logout clears stored user data, the token, one saved
 * key and a cookie. CorConstant.oneTimeRefresh is reset when the one-key request fails or returns
 * both tokens.
 */
package com.vellalor.login.router

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.CookieManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.core.base.CorConstant
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.login.LoginActivity
import com.vellalor.login.api.LoginApiService
import com.vellalor.login.autologin.OneKeyLogin
import com.vellalor.login.dto.UseManager
import com.vellalor.login.dto.UserInforBean
import com.vellalor.net.ResultObserver
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.RxSchedulers
import com.vellalor.net.bean.ResultEntity
import com.vellalor.net.exception.NetThrowable
import com.vellalor.util.NetworkUtil
import com.vellalor.util.SpUtils
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.ralnolio.interface_login.LoginAutoFun
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService
import com.ralnolio.interface_push.PushRouter

/**
 * Holds no fields of its own; each query delegates to UseManager.getInstance(), so state lives
 * there and not in this instance.
 */
@Route(path = LoginRouter.PATH_LOGIN_CLEAR)
class LoginServiceImpl : LoginService {


    /**
     * Keeps nothing from the context; the service needs no setup.
     */
    override fun init(context: Context?) {
    }

    /**
     * 进入登录方法
     */
    public override fun doLoginFun(context: Context?, loginCallBack: LoginService.ILoginCallBack?) {
        // Only checks for a non-empty stored access token; the token is not validated, so any
        // stored value triggers the success callback at once.
        if (isLogin()) {   //登录了直接返回成功回调
            loginCallBack?.onLoginSuccess()
        } else {
            //执行登录成功方法
            LoginAutoFun.doLoginConsumer(loginCallBack)
            //最后执行登录流程
            if (!userOnekeyLogin(context)) {
                // Reached only when one-key login is unavailable; with a null context nothing
                // opens.
                context?.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    override fun userPhone(): String? {
        // Null when no user info is stored.
        return UseManager.getInstance().getInfo()?.userMobile
    }

    //退出
    public override fun removeUser() {
        //清除token
        UseManager.getInstance().removeUser()
        // Logout runs in this order: user data, token, the saved key, then the cookie.
        UseManager.getInstance().removeToken()
        SpUtils.getInstance().removeKey("GAODE_SAVE_KEY")//清除高德key
        clearCookie()
    }

    //清除cookie
    private fun clearCookie() {
        val cookieManager = CookieManager.getInstance()
        // Formatting with an empty value gives "userTk=", so the cookie is overwritten with an
        // empty value for the fixed domain rather than removed.
        val cookieValue = String.format("userTk=%s", "")
        val domain = ".cookiehost.example"
        cookieManager.setCookie(domain, cookieValue)
    }

    //获取ID
    public override fun getUserId(): String? {
        return UseManager.getInstance().getUserId()
    }

    override fun getClientId(): String? {
        return UseManager.getInstance().getClientId()
    }

    override fun getClientSecret(): String? {
        return UseManager.getInstance().getClientSecrete()
    }

    override fun isLogin(): Boolean {
        // This is false when the token is null or empty.
        return UseManager.getInstance().getAccessToken().isNullOrEmpty().not()
    }

    override fun userAvater(): String? {
        return UseManager.getInstance().getInfo()?.avatar
    }

    /**
     * Same one-key-then-activity fallback as doLoginFun, but without the login check or callback
     * registration.
     */
    override fun toLogin(context: Context?) {
        if (!userOnekeyLogin(context)) {
            context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun userNickName(): String? {
        return UseManager.getInstance().getInfo()?.nickName
    }

    public override fun getAccessToken(): String? {
        return UseManager.getInstance().getAccessToken()
    }

    public override fun getRefreshToken(): String? {
        return UseManager.getInstance().getRefreshToken()
    }

    public override fun isBandWechat(): Boolean? {
        return UseManager.getInstance().isBandWechat()
    }

    public override fun isAuthReal(): Boolean? {
        return UseManager.getInstance().isAuthReal()
    }

    //token
    public override fun setAccessToken(accessToken: String?) {
        UseManager.getInstance().setAccessToken(accessToken)
    }

    public override fun setRefreshToken(refreshToken: String?) {
        UseManager.getInstance().setRefreshToken(refreshToken)
    }

    //退出登录
    override fun loginOut(context: Context?) {
        // The context is unused; logging out is exactly removeUser.
        removeUser()
    }

    //获取用户信息
    override fun getUser(): String? {
        // Returns the JSON string that updateUserInfo stores through setData.
        return UseManager.getInstance().getData()
    }

    //设置用户信息
    override fun setUserData(user: String?) {
        UseManager.getInstance().setData(user)
    }


    //一键登陆
    private fun userOnekeyLogin(context: Context?): Boolean {
        // Returns true as soon as the one-key page is launched, which tells callers not to open
        // LoginActivity too; the real outcome arrives later through the listener.
        var oneKeyLogin = OneKeyLogin.getInstance()
        if (oneKeyLogin.checkOneKeyLoginAvailable()) {
            //显示一键登录页面，授权并登陆
            oneKeyLogin.setLoginStatusListener(object : OneKeyLogin.LoginStatusListener {
                override fun loginStatus(rspCode: Int, rspContent: String?) {
                    // Any code other than GETTOKENSUCCESS only closes the loading state; no other
                    // login page is opened here.
                    if (rspCode == OneKeyLogin.GETTOKENSUCCESS) {
                        //登录
                        //参数
                        val map: MutableMap<String, Any> = LinkedHashMap()
                        // Appending "" turns a null rspContent into the string "null" instead of a
                        // null value.
                        map["encryptedData"] = rspContent + ""
                        map["regLoginType"] = "Quicklogin"
                        //设备号
                        var deviceId = PushRouter.getPushService().getDeviceId() as Any
                        map["deviceId"] = deviceId
                        // The loading state is closed before the request is sent, not after it
                        // returns.
                        oneKeyLogin?.quitLoginLoading()
                        //请求一键登录接口
                        RetrofitHelp.getService(LoginApiService::class.java).fetchShLogin(map)
                            //线程切换
                            ?.compose(RxSchedulers.observableCompose())
                            //观察者监听
                            ?.subscribeWith(object : ResultObserver<ResultEntity<UserInforBean>>() {
                                override fun onHandleSuccess(resultEntityS: ResultEntity<UserInforBean>?) {
                                    var resultEntity = resultEntityS?.data
                                    //登录成功保存token
                                    if (resultEntity?.refresh_token.isNullOrEmpty().not()
                                        && resultEntity?.access_token.isNullOrEmpty().not()
                                    ) {
                                        UseManager.getInstance().setRefreshToken(
                                            resultEntity?.refresh_token)
                                        UseManager.getInstance().setAccessToken(
                                            resultEntity?.access_token)
                                        // The profile fetch is asynchronous, so the bus event and
                                        // success callback below can fire before the profile has
                                        // been saved.
                                        updateUserInfo()
                                        LiveDataBus.get()
                                            .with<Any>("KEY_LOGIN_UPDATE")
                                            .postValue("KEY_LOGIN_UPDATE_VALUE")//更新用户信息流程
                                        LoginAutoFun.doLoginSuccessFun()
                                        CorConstant.oneTimeRefresh = false
                                        CrashReport.setUserId(resultEntity?.userId)
                                    }
                                }

                                override fun onHandleError(error: NetThrowable) {
                                    super.onHandleError(error)
                                    // A failed request also clears the flag, after the base error
                                    // handling.
                                    CorConstant.oneTimeRefresh = false
                                }
                            })
                    } else {
                        //获取登录token失败结束弹窗
                        oneKeyLogin?.quitLoginLoading()
                    }
                }

                // The user chose another login method, so the full LoginActivity is opened.
                override fun otherlogin() {
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                }
            })
            //开始登录页面
            oneKeyLogin.goToOneKeyLogin()
            return true
        }
        return false
    }


    //更新用户信息
    fun updateUserInfo() {
        val observer = object : ResultObserver<ResultEntity<UserInforBean>>() {
            override fun onHandleSuccess(resultEntityS: ResultEntity<UserInforBean>?) {
                var resultEntity = resultEntityS?.data
                // The whole data object is stored as JSON; if data is null, Gson writes the string
                // "null".
                UseManager.getInstance().setData(Gson().toJson(resultEntity))
                //登录埋点
                try {
                    val otherParams = HashMap<String, Any?>()
                    otherParams["device_type"] = Build.BRAND + " " + Build.MODEL
                    otherParams["device_os"] = "Android " + Build.VERSION.RELEASE
                    otherParams["device_network"] = NetworkUtil.getNetworkState(AppManagerUtil.currentActivity())
                    // The "mobile" field is filled with the userId, not a phone number.
                    otherParams["mobile"] = resultEntity?.userId //用户身份标识
                    TrackProvider.getDebugService()
                        .onCommonEvent("APP_LOGIN", "mobileQuickLogin", "CLICK", otherParams)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onHandleError(error: NetThrowable) {
                super.onHandleError(error)
                //获取用户信息失败，清除用户信息
                UseManager.getInstance().removeUser()
            }
        }
        //获取用户信息
        RetrofitHelp.getService(LoginApiService::class.java)?.getUserInfo()
            //线程切换
            ?.compose(RxSchedulers.observableCompose())
            //观察者监听
            ?.subscribeWith(observer)
    }
}
