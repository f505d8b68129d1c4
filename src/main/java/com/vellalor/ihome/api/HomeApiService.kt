/*
 * Declares the home-screen network calls as a Retrofit interface. Each method maps to one HTTP
 * endpoint and returns an RxJava Observable that emits the server reply wrapped in ResultEntity.
 * With Retrofit's RxJava adapter, nothing is sent until a caller subscribes, and each new
 * subscription sends the request again. Methods marked with the urlname header add that header to
 * their request; the rest go out without it.
 */
package com.vellalor.ihome.api

import com.vellalor.ihome.model.ActivityNoDto
import com.vellalor.ihome.model.AwardNumDto
import com.vellalor.ihome.model.AwardStatusDto
import com.vellalor.ihome.model.ContentChannelDto
import com.vellalor.ihome.model.ContentDto
import com.vellalor.ihome.model.HomeDto
import com.vellalor.ihome.model.ResourceDto
import com.vellalor.ihome.model.SearchHotDto
import com.vellalor.ihome.model.ShopAreaBean
import com.vellalor.ihome.model.SignInfoDto
import com.vellalor.net.bean.ResultEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin's declaration-site variance out of the Java signatures, so Retrofit sees a
 * parameter such as Map<String, Any> as Map<String, Object> rather than as a wildcard type its
 * converters would have to resolve.
 */
@JvmSuppressWildcards
interface HomeApiService {

    /**
     * 获取首页model布局
     */
    @POST("app-manager/manager/showModuleList/homePage")
    fun homeData(): Observable<ResultEntity<List<HomeDto>>>

    @Headers("urlname:produce")
    @GET("home/content/channel-list")
    fun homeChannel(): Observable<ResultEntity<List<ContentChannelDto>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. The sibling p/appActivity paths have no slash, so they are resolved
     * relative to the base URL instead.
     */
    @Headers("urlname:produce")
    @POST("/p/appActivity/getActivity")
    fun getActivityNo(@Body body: Map<String, String?>): Observable<ResultEntity<ActivityNoDto>>

    @Headers("urlname:produce")
    @POST("p/appActivity/getActivityAward")
    fun getAwardNum(@Body body: Map<String, String?>): Observable<ResultEntity<AwardNumDto>>

    @Headers("urlname:produce")
    @POST("p/appActivity/receiveAwardStatus")
    fun awardStatus(@Body body: Map<String, String>): Observable<ResultEntity<AwardStatusDto>>

    @Headers("urlname:produce")
    @GET("home/content/list")
    fun getChannelContent(@QueryMap params: Map<String, Any?>?): Observable<ResultEntity<ContentDto>>

    /**
     * 获取门店
     */
    @GET("shopNew/checkedShop")
    @Headers("urlname:produce")
    fun cloudeArea(@QueryMap body: Map<String, Any>): Observable<ResultEntity<ShopAreaBean>>

    @POST("resource-center/resource/info/mobile/platform")
    fun getResource(@Body body: Map<String, Any>): Observable<ResultEntity<List<ResourceDto>>>

    @POST("member-cnt/member/center/getSignByDate")
    fun signInfo(@Body params: Map<String, String>): Observable<ResultEntity<SignInfoDto>>

    @POST("member-cnt/member/center/doSignIn")
    fun doSign(@Body params:Map<String,String>):Observable<ResultEntity<SignInfoDto>>

    /**
     * 获取热词
     */
    @POST("search-service/hot/word/get")
    fun getHotWord(@Body map: Map<String, Any>): Observable<ResultEntity<List<SearchHotDto>>>

    /**
     * 获取推荐搜索词
     */
    @POST("search-service/recommend/word/get")
    fun getRecommendWord(): Observable<ResultEntity<List<SearchHotDto>>>

    /**
     *  搜索历史
     */
    @POST("search-service/getAllUserHistorySearch")
    fun getSearchHistory(): Observable<ResultEntity<List<SearchHotDto>>>
}
