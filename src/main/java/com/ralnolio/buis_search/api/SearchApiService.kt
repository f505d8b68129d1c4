/*
 * Declares the search module's HTTP endpoints as a Retrofit interface. Each method posts to one
 * path relative to the client's base URL and returns an RxJava Observable of a
 * ResultEntity-wrapped response.
 */
package com.ralnolio.buis_search.api

import com.vellalor.net.bean.ResultEntity
import com.ralnolio.buis_search.bean.SearchDto
import com.ralnolio.buis_search.bean.SearchHistorydDto
import com.ralnolio.buis_search.bean.SearchRecommendDto

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApiService {
    /**
     * 获取热词
     */
    @POST("search-service/hot/word/get")
    fun getHot(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ResultEntity<SearchRecommendDto>>

    /**
     * 请求搜索历史
     */
    @POST("search-service/getAllUserHistorySearch")
    fun getSearchHistory(): Observable<ResultEntity<List<SearchHistorydDto>>>

    /**
     * 获取推荐词
     */
    @POST("search-service/recommend/word/get")
    fun getRecommendWord(): Observable<ResultEntity<List<SearchRecommendDto>>>

    /**
     * 删除搜索历史
     */
    @POST("search-service/deleteUserHistorySearch")
    fun deleteHistory(): Observable<ResultEntity<SearchDto>>

    /**
     * 首页搜索
     */
    @POST("search-service/mainSearch")
    fun doMainSearch(@Body map: Map<String, @JvmSuppressWildcards Any>?): Observable<ResultEntity<SearchDto>>

    /**
     * 医生搜索
     */
    @POST("search-service/doctorSearch")
    fun doctorSearch(@Body map: Map<String, @JvmSuppressWildcards Any>?): Observable<ResultEntity<SearchDto>>
}
