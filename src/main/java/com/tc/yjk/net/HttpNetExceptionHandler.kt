/*
 * Catches HTTP failures before the base handler turns them into a NetThrowable. On a 400 reply it
 * reads server_time from the JSON error body and passes it to ServerTimeUtils. It always returns
 * what the superclass produces.
 */
package com.tc.yjk.net

import android.util.ArrayMap
import com.vellalor.net.ServerTimeUtils
import com.vellalor.net.exception.NetExceptionHandler
import com.vellalor.net.exception.NetThrowable
import org.json.JSONObject
import retrofit2.HttpException

/**
 * @Description: 网络请求异常
 */
class HttpNetExceptionHandler : NetExceptionHandler() {

    override fun handleException(e: Throwable): NetThrowable {
        if (e is HttpException) {
            try {
                val arrayMap = ArrayMap<String, Any>()
                arrayMap["status_code"] = e.code()
                // Only a 400 body is parsed. A missing body, text that is not JSON or an absent
                // server_time throws and ends up in the catch below.
                if (e.code() == 400) {
                    val responseBody = e.response()!!.errorBody()!!
                    val body = responseBody.string()
                    val jsonObject = JSONObject(body)
                    ServerTimeUtils.setServerTime(jsonObject.getLong("server_time"))
                }
                val url = e.response()!!.raw().request.url
                val urlBody = url.scheme + "://" + url.host
                arrayMap["url"] = urlBody
            } catch (ex: Exception) {
                // Errors are only printed, so the delegation below still runs.
                ex.printStackTrace()
            }
        }
        return super.handleException(e)
    }
}
