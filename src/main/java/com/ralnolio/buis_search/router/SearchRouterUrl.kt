/*
 * Holds the route path and the key constant for the search module's navigation.
 */
package com.ralnolio.buis_search.router

object SearchRouterUrl {
    const val SWITCH_SEARCH_URL: String = "/search/main"
    const val SEARCH_FIND: String = "SEARCH_FIND"
}
