/*
 * Declares the Retrofit endpoints for the web module. Token refresh returns a Retrofit Call, which
 * can be executed directly or enqueued. Binding, sign-in and upload return RxJava Observables, and
 * each wraps its payload in ResultEntity.
 */
package com.vellalor.sweb.api

import com.vellalor.net.bean.ResultEntity
import com.vellalor.sweb.data.LoginBean
import com.vellalor.sweb.data.RefreshTowebBean
import com.vellalor.sweb.data.UploadFileResp
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Suppresses Java wildcards in the generated signatures, so Retrofit sees the Map parameters as
 * plain Map types.
 */
@JvmSuppressWildcards
interface WebApiService {

    /**刷新token*/
    @GET("api-auth/oauth/refresh/token")
    fun fetchRefreshToken(@QueryMap map: Map<String, Any>): Call<ResultEntity<RefreshTowebBean>>

    /**绑定用户信息*/
    @POST("api-user/user/bind/weChat")
    fun bindUserInfo(@Body map: Map<String, String>): Observable<ResultEntity<LoginBean>>


    /**
     * Posts the map as the JSON body and returns the same LoginBean wrapper as bindUserInfo.
     */
    @POST("member-cnt/member/center/doSignIn")
    fun doSign(@Body bodys: Map<String, String>): Observable<ResultEntity<LoginBean>>


    @Multipart
    @POST("banyan/consultation/file/upload")
    fun fetchUploadFile(
        @Part file: MultipartBody.Part
    ): Observable<ResultEntity<UploadFileResp>>
}
