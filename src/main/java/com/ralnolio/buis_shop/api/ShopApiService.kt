/*
 * Retrofit endpoints for shop categories, product pages and shop lookup. Each GET sends the given
 * map as query parameters, carries the urlname:produce header, and returns an RxJava Observable of
 * a ResultEntity.
 */
package com.ralnolio.buis_shop.api

import com.vellalor.net.bean.ResultEntity
import com.ralnolio.buis_shop.bean.ShopAreaBean
import com.ralnolio.buis_shop.bean.ShopCateGroyBean
import com.ralnolio.buis_shop.bean.ShopCateGroySubBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards keeps the map's value type as plain Object in the Java signature, which
 * Retrofit needs to accept the QueryMap.
 */
interface ShopApiService {
    /**
     * 获取所有分类
     */
    @Headers("urlname:produce")
    @GET("categoryNew/categoryInfo")
    fun   categoryInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<ResultEntity<List<ShopCateGroyBean>>>

    /**
     * 获取对应的分类
     */
    @Headers("urlname:produce")
    @GET("searchNew/searchProdPage")
    fun searchProdPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<ResultEntity<ShopCateGroySubBean>>

    /**
     * 店铺搜索
     */
    @Headers("urlname:produce")
    @GET("shopNew/checkedShop")
    fun  cloudeArea(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<ResultEntity<ShopAreaBean>>
}
