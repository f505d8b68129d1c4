/*
 * Declares the Retrofit endpoints for the login flow: sending an SMS code, logging in, binding an
 * account, loading the member profile and refreshing a token. Every response body is parsed into a
 * ResultEntity.
 */
package com.vellalor.login.api

import com.vellalor.login.dto.LoginSmsResp
import com.vellalor.login.dto.UserInforBean
import com.vellalor.net.bean.ResultEntity
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LoginApiService {

    /**
     * The map goes into the URL query string, not the request body, even though this is a POST.
     */
    @POST("api-auth/sms/send")
    fun loginApi(@QueryMap map: MutableMap<String, Any>): Observable<ResultEntity<LoginSmsResp>>

    @POST("api-auth/user/auth/login")
    fun fetchShLogin(@Body params: MutableMap<String, Any>): Observable<ResultEntity<UserInforBean>>

    @POST("api-auth/user/auth/bind")
    fun boundInfo(@Body map: MutableMap<String, Any>): Observable<ResultEntity<UserInforBean>>


    @POST("member-cnt/member/center/getMemberBasic")
    fun getUserInfo(): Observable<ResultEntity<UserInforBean>>

    /**
     * Returns a Call, not an Observable, so callers run it with execute or enqueue instead of
     * subscribing.
     */
    @GET("api-auth/oauth/refresh/token")
    fun fetchRefreshToken(@QueryMap map: MutableMap<String, Any>): Call<ResultEntity<UserInforBean>>

}
