/*
 * Configures networking at startup. Hosts are first set to release and may then be replaced by the
 * environment chosen in the debug tool. After that, the Retrofit client is built with three
 * interceptors, and the global loading dialog, app id and channel are set. setReloadUrl is private
 * and is called only from switchHttp, so the release defaults are always applied before any
 * override.
 */
package com.tc.yjk.net

import com.vellalor.core.base.CorConstant
import com.vellalor.core.base.jetpack.LoadingDialogCreator
import com.vellalor.idebug.router.DebugToolProvider
import com.vellalor.login.interceptor.RefreshInterceptor
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.tool.HttpConfig
import com.vellalor.net.url.UrlUtils
import com.tc.yjk.net.interceptor.MoreBaseUrlInterceptor
import com.tc.yjk.net.interceptor.NetworkInterceptor

/**
 *
 * @Description: 网络框架初始化
 */
object HttpClientConfig {

    /**
     * Points the app at the release hosts, or at the environment stored by the debug tool, then
     * builds the Retrofit client and sets the global app id and channel.
     */
    fun switchHttp(){
        // Release mode is set first, so it stays in effect for environment 3, which calls no
        // changeTo method, and for any value outside 0 to 3.
        UrlUtils.changeToRelease()
        // The release JSON is the same as environment 3 in setReloadUrl, with the same seven keys.
        // The system property yjk.apiUrls, when set, is a JSON with the same keys used in its place.
        UrlUtils.setReferUrl(System.getProperty("yjk.apiUrls") ?: "{\"baseUrl\":\"https://new-api-gateway.appvendor.example/\",\"mallUrl\":\"https://mall-api.appvendor.example/\",\"h5PriUrl\":\"https://pharmacy.appvendor.example/#/agreement/\",\"h5MallUrl\":\"https://nami.appvendor.example/\",\"h5HealthUrl\":\"https://health-app-h5.appvendor.example/\",\"h5HosptialUrl\":\"http://hospital-user.appvendor.example/\",\"logBaseUrl\":\"https://everlast.appvendor.example/\"}")
        // Runs after the release defaults, so when the debug tool reports 0, 1 or 2, its choice
        // replaces them.
        setReloadUrl()
        // All three interceptors are registered before build is called, in the order network,
        // refresh, then MoreBaseUrlInterceptor.
        RetrofitHelp.getInstance()
            .addInterceptor(NetworkInterceptor())
            .addInterceptor(RefreshInterceptor())
            .addInterceptor(MoreBaseUrlInterceptor())
            .build()

        HttpConfig.setLoadingDialogCreator(LoadingDialogCreator())
        // App id and channel are plain global assignments made after the client is built, and they
        // overwrite whatever CorConstant held.
        CorConstant.APP_ID = "1002"
        CorConstant.APP_CHANNEL = "ch001"
    }

    /**
     * 环境切换
     */
    private fun setReloadUrl() {
        // Branches 0 to 2 switch the UrlUtils mode and then load host JSON with the same seven
        // keys. Any other value leaves the release settings untouched.
        when (DebugToolProvider.getDebugService().currentEnv) {
            //测试环境
            0 -> {
                UrlUtils.changeToTest()
                UrlUtils.setReferUrl("{\"baseUrl\":\"https://new-api-gateway-test.appvendor.example/\",\"mallUrl\":\"https://mall-api-test.appvendor.example/\",\"h5PriUrl\":\"https://pharmacy-test.appvendor.example/#/agreement/\",\"h5MallUrl\":\"https://nami-test.appvendor.example/\",\"h5HealthUrl\":\"https://health-app-h5-test.appvendor.example/\",\"h5HosptialUrl\":\"http://hospital-user-test.appvendor.example/\",\"logBaseUrl\":\"https://everlast-test.appvendor.example/\"}")
            }
            //开发环境
            1 -> {
                UrlUtils.changeToDev()
                UrlUtils.setReferUrl("{\"baseUrl\":\"https://new-api-gateway-dev.appvendor.example/\",\"mallUrl\":\"https://mall-api-dev.appvendor.example/\",\"h5PriUrl\":\"https://pharmacy-dev.appvendor.example/#/agreement/\",\"h5MallUrl\":\"https://nami-dev.appvendor.example/\",\"h5HealthUrl\":\"https://health-app-h5-dev.appvendor.example/\",\"h5HosptialUrl\":\"http://hospital-user-dev.appvendor.example/\",\"logBaseUrl\":\"https://everlast-dev.appvendor.example/\"}")
            }
            //预发布
            2 -> {
                UrlUtils.changeToPrepare()
                UrlUtils.setReferUrl("{\"baseUrl\":\"https://new-api-gateway-pre.appvendor.example/\",\"mallUrl\":\"https://mall-api-pre.appvendor.example/\",\"h5PriUrl\":\"https://pharmacy-pre.appvendor.example/#/agreement/\",\"h5MallUrl\":\"https://nami-pre.appvendor.example/\",\"h5HealthUrl\":\"https://health-app-h5-pre.appvendor.example/\",\"h5HosptialUrl\":\"http://hospital-user-pre.appvendor.example/\",\"logBaseUrl\":\"https://everlast-pre.appvendor.example/\"}")
            }
            //生产环境
            3 -> {
                // Repeats the release JSON already set in switchHttp, including the yjk.apiUrls
                // override, without calling a changeTo method, so the earlier release mode stays.
                UrlUtils.setReferUrl(System.getProperty("yjk.apiUrls") ?: "{\"baseUrl\":\"https://new-api-gateway.appvendor.example/\",\"mallUrl\":\"https://mall-api.appvendor.example/\",\"h5PriUrl\":\"https://pharmacy.appvendor.example/#/agreement/\",\"h5MallUrl\":\"https://nami.appvendor.example/\",\"h5HealthUrl\":\"https://health-app-h5.appvendor.example/\",\"h5HosptialUrl\":\"http://hospital-user.appvendor.example/\",\"logBaseUrl\":\"https://everlast.appvendor.example/\"}")
            }
        }
    }
}
