/*
 * Keeps search state shared between screens: a numeric search category and the current keyword,
 * each with a LiveData for observers. Construction publishes the starting category 0 on
 * searchShareLiveData. postSearchKeyWord both stores a keyword and posts it to
 * searchKeyWordLiveData. setCurrentSearchCategory changes only the private category field and
 * publishes nothing.
 */
package com.ralnolio.buis_search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vellalor.core.base.jetpack.BaseViewModel

/**
 * 用于传递当前搜索的一些信息
 */
class SearchShareViewModel : BaseViewModel() {

    private var currentSearchCategory = 0

    private var keyWord: String? = null

    /**
     * Replacing this LiveData through the setter means observers of the old instance receive
     * nothing further.
     */
    var searchShareLiveData: MutableLiveData<Int> = MutableLiveData()
        get() {
            val sTimestamp = System.currentTimeMillis()
            val liveData = field
            val eTimestamp = System.currentTimeMillis()
            if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_search/viewmodel/SearchShareViewModel/getSearchShareLiveData --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
            return liveData
        }
        set(value) {
            val sTimestamp = System.currentTimeMillis()
            field = value
            val eTimestamp = System.currentTimeMillis()
            if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_search/viewmodel/SearchShareViewModel/setSearchShareLiveData --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        }

    /**
     * Starts with no value, so its observers receive nothing until the first postSearchKeyWord.
     */
    var searchKeyWordLiveData: MutableLiveData<String> = MutableLiveData()
        get() {
            val sTimestamp = System.currentTimeMillis()
            val liveData = field
            val eTimestamp = System.currentTimeMillis()
            if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_search/viewmodel/SearchShareViewModel/getSearchKeyWordLiveData --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
            return liveData
        }
        set(value) {
            val sTimestamp = System.currentTimeMillis()
            field = value
            val eTimestamp = System.currentTimeMillis()
            if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_search/viewmodel/SearchShareViewModel/setSearchKeyWordLiveData --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        }

    /**
     * Runs after the property initializers above, so the LiveData already exists. Setting value
     * directly is synchronous, and LiveData permits it only on the main thread, so this view model
     * must be created there.
     */
    init {
        searchShareLiveData.value = currentSearchCategory
    }

    fun postSearchKeyWord(keyWord: String) {
        val sTimestamp = System.currentTimeMillis()
        this.keyWord = keyWord
        // postValue may be called from any thread and delivers on the main thread later. If
        // several keywords are posted before delivery, observers see only the last one.
        searchKeyWordLiveData.postValue(keyWord)
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_search/viewmodel/SearchShareViewModel/postSearchKeyWord --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
    }

    fun setCurrentSearchCategory(currentSearchCategory: Int) {
        val sTimestamp = System.currentTimeMillis()
        this.currentSearchCategory = currentSearchCategory
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_search/viewmodel/SearchShareViewModel/setCurrentSearchCategory --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
    }
}
