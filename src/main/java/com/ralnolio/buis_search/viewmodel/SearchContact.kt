/*
 * Callback contract for a search-history view: delete history, run a search by key, refresh, and
 * report failure.
 */
package com.ralnolio.buis_search.viewmodel

interface SearchContact {

    interface SearchHistoryView {
        fun deleteSearchHis()
        fun doMainSearch(ket: String)
        fun refreshSearchFind()
        fun searchHistoryFailed()

    }
}
