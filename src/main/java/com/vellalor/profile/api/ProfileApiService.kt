/*
 * Declares the Retrofit endpoints for the profile area. Retrofit builds the implementation, and
 * each call returns a cold RxJava Observable that sends its request only when subscribed and emits
 * the response wrapped in ResultEntity. Inputs travel as query maps, as request bodies (maps or
 * models such as CertifyDto) or as one multipart file part. Paths are relative, so they resolve
 * against the Retrofit instance's base URL.
 */
package com.vellalor.profile.api

import com.vellalor.net.bean.ResultEntity
import com.vellalor.profile.model.CertifyDto
import com.vellalor.profile.model.CertifyTokenDto
import com.vellalor.profile.model.LogoinOutBean
import com.vellalor.profile.model.ProfileData
import com.vellalor.profile.model.ScanIDData
import com.vellalor.profile.model.UploadFileRespDto
import com.vellalor.profile.model.UserDto
import com.vellalor.profile.model.UserSettingDto
import com.vellalor.profile.model.UserUpdateDto
import com.vellalor.profile.model.WalletDto

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Keeps Map<String, Any> as an exact Java type instead of a wildcard like Map<String, ? extends
 * Object>, which Retrofit rejects when it parses method signatures.
 */
@JvmSuppressWildcards
interface ProfileApiService {

    @POST("member-cnt/member/center/getMemberBasic")
    fun getUserInfo(): Observable<ResultEntity<UserDto>>

    @POST("app-manager/manager/showModuleList/userCenter")
    fun profileData(): Observable<ResultEntity<List<ProfileData>>>

    @POST("api-auth/oauth/logout")
    fun loginOutApi(@QueryMap map: Map<String, Any>): Observable<ResultEntity<LogoinOutBean>>

    /**
     * Adds the fixed header urlname: produce; scanCard, fetchUploadFile and getWallet carry it.
     */
    @Headers(value = ["urlname:produce"])
    @POST("p/patient/scanIdCard")
    fun scanCard(
        @Body map: Map<String, String>
    ): Observable<ResultEntity<ScanIDData>>

    /**
     * The caller builds the part with its own form name and file name, and Retrofit sends it
     * unchanged.
     */
    @Headers(value = ["urlname:produce"])
    @Multipart
    @POST("p/file/upload")
    fun fetchUploadFile(
        @Part file: MultipartBody.Part
    ): Observable<ResultEntity<UploadFileRespDto>>

    @POST("api-user/user/aliYun/authToken")
    fun certifyToken(@Body certif: CertifyDto): Observable<ResultEntity<CertifyTokenDto>>

    @POST("api-user/user/aliYun/realAuth")
    fun realAuth(@Body certif: CertifyDto): Observable<ResultEntity<CertifyTokenDto>>

    @GET("api-user/user/findUserByToken")
    fun getUserSetting(): Observable<ResultEntity<UserSettingDto>>

    @POST("api-user/user/updateUserAccountByToken")
    fun updateUserInfo(@Body userDto: UserSettingDto): Observable<ResultEntity<UserUpdateDto>>

    @Headers(value = ["urlname:produce"])
    @POST("p/appWallet/getWalletByUser")
    fun getWallet(): Observable<ResultEntity<WalletDto>>

    //获取短信验证码
    @POST("api-auth/sms/send")
    fun getSms(
        @QueryMap map: Map<String, Any>
    ): Observable<ResultEntity<ScanIDData>>

    @POST("api-user/user/bind/weChat")
    fun bindUserInfo(@Body map: Map<String, Any>): Observable<ResultEntity<UserUpdateDto>>

    @POST("api-user/user/unbind/weChat")
    fun unBindUserInfo(@Body map: Map<String, Any>): Observable<ResultEntity<UserUpdateDto>>

    //注销账号
    @POST("api-user/user/cancelAccount")
    fun cancelAccount(): Observable<ResultEntity<UserUpdateDto>>
}
