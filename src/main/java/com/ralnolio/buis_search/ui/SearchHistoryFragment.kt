/*
 * Shows the search screen's hot recommendations and the user's keyword history, and passes keyword
 * taps and deletions on. initView binds the two custom views, registers this fragment as their
 * callback, gets the activity-scoped SearchViewModel and loads data. getData observes two
 * requests: the hot list fills the find view and is cached in SpUtils, and the history is filtered
 * into searchHistoryData, then shown or hidden. Deleting history goes through a confirmation
 * dialog first.
 */
package com.ralnolio.buis_search.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.util.CollectionUtils
import com.vellalor.util.SpUtils
import com.google.gson.Gson
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.SearchActivity
import com.ralnolio.buis_search.bean.SearchDto
import com.ralnolio.buis_search.bean.SearchRecommendDto
import com.ralnolio.buis_search.view.HomeSearchFindView
import com.ralnolio.buis_search.view.HomeSearchHistoryView
import com.ralnolio.buis_search.view.SearchDelConfirmDialog
import com.ralnolio.buis_search.viewmodel.SearchContact
import com.ralnolio.buis_search.viewmodel.SearchViewModel

class SearchHistoryFragment : MvvmFragment<SearchViewModel>(), SearchContact.SearchHistoryView {
    var searchKeywordHistoryView: HomeSearchHistoryView? = null
    var homeSearchFindView: HomeSearchFindView? = null

    var searchViewModel: SearchViewModel? = null

    var offset = 0

    /**
     * Holds the non-empty history names from the last successful load; searchHistoryFailed reads
     * it to decide whether the history view stays visible.
     */
    private var searchHistoryData: MutableList<String>? = ArrayList()
    override fun getLayoutID(): Int {
        return R.layout.search_fragment_history
    }

    override fun initView(view: View) {
        searchKeywordHistoryView = view.findViewById(R.id.searchKeywordHistoryView)
        homeSearchFindView = view.findViewById(R.id.homeSearchFindView)
        if (searchKeywordHistoryView != null) {
            searchKeywordHistoryView!!.setSearchHistoryView(this)
        }
        if (homeSearchFindView != null) {
            homeSearchFindView!!.setSearchHistoryView(this)
        }
        // Shared with the hosting activity
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        getData()
    }

    /**
     * Data is requested again each time the fragment becomes visible, on top of the load in
     * initView.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            getData()
        }
    }

    fun getData() {
        // A status of 0 counts as success; a null wrapper or any other status leaves both views
        // untouched.
        searchViewModel?.getHot()?.observe( this, Observer { wrapper ->
                if (wrapper != null && wrapper.status == 0) {
                    if (homeSearchFindView != null) {
                        (wrapper.data?.records as? ArrayList<SearchRecommendDto.Hot>)?.let { homeSearchFindView!!.setData(it) }
                    }
                    // The hot list is cached as JSON under "SEARCH_FIND", replacing any earlier
                    // value, and only when the request returns status 0 with a list.
                    if (wrapper.data?.records != null) {
                        SpUtils.getInstance().removeKey("SEARCH_FIND")
                        SpUtils.getInstance()
                            .encode("SEARCH_FIND", Gson().toJson(wrapper?.data?.records))
                    }
                }
            })

        searchViewModel?.getSearchHistory()?.observe( this,
            Observer { wrapper ->
                if (wrapper != null && wrapper.status == 0) {
                    // On an empty result the view is hidden, but searchHistoryData keeps its
                    // earlier entries.
                    if (CollectionUtils.isEmpty(wrapper.data)) {
                        if (searchKeywordHistoryView != null) {
                            searchKeywordHistoryView!!.visibility = View.GONE
                        }
                    } else {
                        if (searchHistoryData != null) {
                            searchHistoryData!!.clear()
                        }
                        if (searchKeywordHistoryView != null) {
                            searchKeywordHistoryView!!.visibility = View.VISIBLE
                        }
                        // Blank names are skipped, so records named "a", "", null and "b" leave
                        // searchHistoryData as ["a", "b"].
                        for (i in wrapper.data?.indices!!) {
                            if (wrapper.data?.get(i)?.historySearchName.isNullOrEmpty()) {
                                continue
                            }
                            wrapper.data?.get(i)?.historySearchName?.let { searchHistoryData?.add(it) }
                        }
                        // The cast holds because the field starts as an ArrayList and is only ever
                        // cleared and appended to.
                        searchKeywordHistoryView?.setData(searchHistoryData as java.util.ArrayList<String>)
                    }
                }
            })
    }

    /**
     * The history view is hidden only after the user agrees, before the delete request returns;
     * the empty observer ignores the result, and searchHistoryData is not cleared here.
     */
    override fun deleteSearchHis() {
        val confirmDialog = SearchDelConfirmDialog.newInstance().setMargin(50)
            .show(activity?.supportFragmentManager) as SearchDelConfirmDialog
        confirmDialog.setOutCancel(false)
        confirmDialog.setInterface(object : SearchDelConfirmDialog.ICallBackInterface {
            override fun agree() {
                confirmDialog.dismissAllowingStateLoss()
                searchKeywordHistoryView!!.visibility = View.GONE
                searchViewModel?.deleteHistory()?.observe( this@SearchHistoryFragment,
                    Observer { wrapper: DataWrapper<SearchDto>? -> })
            }

            override fun disagree() {
                confirmDialog.dismissAllowingStateLoss()
            }
        })
    }

    override fun refreshSearchFind() {}
    /**
     * Requires the host activity to be a SearchActivity, because the cast throws otherwise.
     */
    override fun doMainSearch(ket: String) {
        (activity as SearchActivity).doSearch(ket)
    }

    /**
     * The instance returned here is not the one getData uses; requests go through the
     * activity-scoped searchViewModel.
     */
    override fun initViewModel(): SearchViewModel {
        return SearchViewModel()
    }

    override fun hasToolBar(): Boolean {
        return false
    }

    /**
     * Keeps the history visible on failure only if an earlier load left entries to show.
     */
    override fun searchHistoryFailed() {
        if (searchHistoryData != null && !searchHistoryData!!.isEmpty()) {
            searchKeywordHistoryView!!.visibility = View.VISIBLE
        } else {
            searchKeywordHistoryView!!.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
