package com.vellalor.splash.api

import com.vellalor.net.bean.ResultEntity
import com.vellalor.splash.dto.ShopAreaBean
import com.vellalor.splash.dto.SplashDto
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The splash screen's calls: its ad resources (the resource centre, code G100002) and the shop
 * area of a location (the same calls the home tab makes).
 */
interface SplashApiService {

    @POST("resource-center/resource/info/mobile/platform")
    fun getSplashResource(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResultEntity<List<SplashDto>>>?

    @GET("shopNew/checkedShop")
    @Headers("urlname:produce")
    fun cloudeArea(@QueryMap body: Map<String, @JvmSuppressWildcards Any>): Observable<ResultEntity<ShopAreaBean>>
}
