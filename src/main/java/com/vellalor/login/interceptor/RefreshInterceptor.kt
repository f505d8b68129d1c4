/*
 * OkHttp interceptor that checks each response for auth failures after the call has gone out. On a
 * 401 from any URL except the token refresh path, judeError401 refreshes the token under a lock
 * and sends the request again. On a 402 while CorConstant.oneTimeRefresh is false, it removes the
 * user, opens login and then sets that flag. The Authorization header is compared with the stored
 * token so that, when several requests get a 401, only the first one holding the lock calls
 * refresh.
 */
package com.vellalor.login.interceptor

import android.content.Context
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.core.base.CorConstant
import com.vellalor.login.api.LoginApiService
import com.vellalor.login.dto.UserInforBean
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.bean.ResultEntity
import com.vellalor.util.ToastUtils
import com.ralnolio.interface_login.LoginRouter
import java.util.LinkedHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RefreshInterceptor : Interceptor {
    /**
     * Monitor for judeError401, so that only one thread at a time checks and refreshes the token.
     */
    private val lock = "Square"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // The request is always sent first, and its status decides whether any recovery runs.
        val proceedResponse: Response = chain.proceed(request)
        val oldUrl = request.url.toUrl().toString()
        // Leaving out the refresh path stops a 401 from the refresh call itself from starting
        // another refresh.
        if (proceedResponse.code == 401 && !oldUrl.contains("/refresh/token")) {
            // A null result means no usable token, so the original 401 response is returned
            // unchanged.
            val resposne = judeError401(chain, proceedResponse)
            if (resposne != null) {
                return resposne
            }
        } else if (proceedResponse.code== 402&&!CorConstant.oneTimeRefresh){//此处进行用户的退出登录模块
            val loginService = LoginRouter.loginService
            ToastUtils.showToast("登录过期,请重新登录")
            loginService.removeUser()
            loginService?.toLogin(AppManagerUtil.currentActivity() as Context)
            // Once set, later 402 responses skip the toast and the navigation.
            CorConstant.oneTimeRefresh = true;
        }


        return proceedResponse
    }

    private fun judeError401(chain: Interceptor.Chain, unauthorized: Response): Response? {

        synchronized(lock) {
            val header = chain.request().header("Authorization")
            var access_token: String? = LoginRouter.loginService.accessToken
            // Example: header "Bearer A" with stored token A means this request used the current
            // token, so it refreshes. If another thread has already stored B, the strings differ,
            // and the request is simply retried with B.
            val equals = "Bearer $access_token" == header
            if (equals) { //刷新Token
                val params: MutableMap<String, Any> = LinkedHashMap()
                val refreshToken = LoginRouter.loginService.refreshToken
                params["refreshToken"] = refreshToken
                // 同步请求方式，获取最新的Token
                val response: retrofit2.Response<ResultEntity<UserInforBean>> = RetrofitHelp.getService(LoginApiService::class.java).fetchRefreshToken(params).execute()
                if (response.isSuccessful) {
                    val body: ResultEntity<UserInforBean>? = response.body()
                    val data = body?.data
                    if (data != null) {
                        // Both tokens are stored before the retry, so the next request's header
                        // matches the stored token.
                        LoginRouter.loginService.setAccessToken(data.access_token)
                        LoginRouter.loginService.setRefreshToken(data.refresh_token)
                        access_token = data.access_token
                    } else {
                        // A null token skips the retry, and intercept then returns the 401.
                        access_token = null
                    }
                } else {
                    access_token = null
                }
            }
            // Retry with the current token, whether refreshed here or already by another request
            return if (!access_token.isNullOrEmpty()) {
                // the 401 answer is dropped before the call goes again
                unauthorized.close()
                // Only the Authorization header is replaced; the rest of the original request is
                // kept.
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $access_token").build())
            } else null
        }
    }
}
