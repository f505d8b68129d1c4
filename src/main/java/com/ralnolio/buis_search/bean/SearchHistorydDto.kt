/*
 * Carries one search-history entry as a mutable bean with an id, an owner user id, the search
 * text, a time, a state and a search type. Every accessor wraps a plain field read or write in the
 * same wall-clock timing check. It prints the property's path with a get or set prefix to standard
 * output only when the measured span is over 500 ms. The fields hold no links to each other, and
 * nothing is validated or converted on the way in or out.
 */
package com.ralnolio.buis_search.bean

/**
 * Only the implicit no-argument constructor exists, so every field starts at its declared default
 * until set.
 */
class SearchHistorydDto {
    var historySearchId: Int = 0
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/getHistorySearchId --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/setHistorySearchId --> execution time : (${endTime}ms)")
            }
        }

    /**
     * The type is Long rather than Int, so ids beyond the Int range are kept whole; the default is
     * 0L.
     */
    var userId: Long = 0L
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            // The value compared is the difference of the two clock reads: for reads at 1000 and
            // 1600 it is 600, which is over 500, so the line prints.
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/getUserId --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/setUserId --> execution time : (${endTime}ms)")
            }
        }

    var historySearchName: String? = null
        get() {
            val beginTime = System.currentTimeMillis()
            // The nullable text is returned as stored; a null is neither replaced nor reported.
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/getHistorySearchName --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/setHistorySearchName --> execution time : (${endTime}ms)")
            }
        }

    /**
     * Typed Any?, so whatever object was assigned comes back unchanged, and callers must check its
     * type before use.
     */
    var searchTime: Any? = null
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/getSearchTime --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/setSearchTime --> execution time : (${endTime}ms)")
            }
        }

    /**
     * Also Any? with a null default, so an entry that never had a state set reports null rather
     * than a code.
     */
    var historySearchState: Any? = null
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/getHistorySearchState --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/setHistorySearchState --> execution time : (${endTime}ms)")
            }
        }

    /**
     * Unlike the other numeric fields, this one starts at 2, so an entry created without assigning
     * it reports 2.
     */
    var searchType: Int = 2
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/getSearchType --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            // The timed span holds just this assignment, so a gap over 500 ms means the thread was
            // held up between the two clock reads, for example by a pause or by scheduling.
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchHistorydDto/setSearchType --> execution time : (${endTime}ms)")
            }
        }
}
