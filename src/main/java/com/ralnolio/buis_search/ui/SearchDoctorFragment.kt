/*
 * Shows doctor search results for the keyword published by the activity-scoped SearchViewModel,
 * and pages through them with the adapter's load-more module. Each new keyword requests page 1 and
 * is remembered. Scrolling to the end then requests page plus one with that keyword, and the
 * currentPage in the response becomes the new page. A response either replaces or extends the
 * list, toggles a tip banner, and ends paging when a page comes back short. When page 1 has fewer
 * than two doctors, paging stops and a suggestion panel built from cached hot words takes over; a
 * search started there is handed to SearchActivity.
 */
package com.ralnolio.buis_search.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.vellalor.core.base.ui.CustomLoadMoreView
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.vellalor.ui.roundview.RoundLinearLayout
import com.vellalor.util.CollectionUtils
import com.vellalor.util.SpUtils
import com.google.gson.Gson
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.SearchActivity
import com.ralnolio.buis_search.adapter.SearchDoctorAdapter
import com.ralnolio.buis_search.bean.SearchRecommendDto
import com.ralnolio.buis_search.view.HomeSearchMoreView
import com.ralnolio.buis_search.viewmodel.SearchContact
import com.ralnolio.buis_search.viewmodel.SearchViewModel
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * 搜索医生 fragment
 */

class SearchDoctorFragment : BaseFragment(), SearchContact.SearchHistoryView {
    /**
     * Scoped to the hosting activity, so it is the same instance other fragments of that activity
     * get, which is how the keyword reaches this fragment.
     */
    private lateinit var searchViewModel: SearchViewModel

    companion object {
        /**
         * Stores both values in the arguments bundle under TYPE and TYPE_CATEGORY, so they survive
         * fragment recreation.
         */
        fun onNewInstance(type: String, typeCagtegory: String): SearchDoctorFragment {
            val bundle = Bundle()

            bundle.putString(TYPE, type)
            bundle.putString(TYPE_CATEGORY, typeCagtegory)

            var fragment = SearchDoctorFragment()
            fragment.arguments = bundle

            return fragment

        }

        const val TYPE = "TYPE"
        const val TYPE_CATEGORY = "TYPE_CATEGORY"
    }

    override fun getLayoutID(): Int {
        return R.layout.search_sub_doctor
    }

    override fun initView(view: View?) {

        searchViewModel =
            ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        // The suggestion panel gets this fragment as its SearchContact.SearchHistoryView, so a
        // search picked there comes back through doMainSearch.
        this.searchFindView = view?.findViewById(R.id.homeSearchFindView)

        this.searchFindView?.setSearchMoreView(this)

        this.mAdapter = SearchDoctorAdapter()

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        this.mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {

                // Asks for the page after the last one the server confirmed, e.g. page 3 requests
                // 4, using the last keyword; if page is null the listener returns without a
                // request.
                requestData(page = this@SearchDoctorFragment.page?.plus(1) ?: return, key = key)

            }

        })

        this.mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

        this.mAdapter?.setEmptyView(R.layout.search_empty)

        // Auto-load fires when the user scrolls to the end, but not while the list is too short to
        // fill the screen.
        this.mAdapter?.loadMoreModule?.isAutoLoadMore = true

        this.mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false

        searchViewModel.searchKeyWordLiveData.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                // The keyword is passed explicitly, so requestData does not depend on key already
                // being updated; key is stored afterwards for later load-more calls.
                requestData(page = 1, key = t)

                key = t

            }
        })

        requireView().findViewById<RecyclerView>(R.id.rv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val layoutManager = recyclerView.layoutManager


                    if (layoutManager is LinearLayoutManager) {
                        val layoutManager = layoutManager
                        //获得最后一个可见view的位置
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()

                        //获得第一个可见的view的位置
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // The button appears once the third item or later is the first one
                        // visible, e.g. index 2 shows it and index 1 hides it; this is checked
                        // only when the scroll state changes.
                        if (firstVisibleItemPosition > 1) {
                            requireView().findViewById<ImageView>(R.id.ivToTop).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.ivToTop).visibility =
                                View.GONE
                        }
                    }

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }
            })

        requireView().findViewById<ImageView>(R.id.ivToTop)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    StatisticHelper.viewOnClick(v)
                    // Counts the tap before scrolling back to the first item.
                    requireView().findViewById<RecyclerView>(R.id.rv).smoothScrollToPosition(0)

                }

            })

    }

    /**
     * Shows progress until the response arrives; dataCategory 2 is the value this screen always
     * sends with the keyword and page.
     */
    private fun requestData(page: Int, key: String) {
        showProgress()

        var map = hashMapOf<String, Any>(
            "keyword" to key,
            "currentPage" to page,
            "dataCategory" to 2
        )

        // The fragment itself is the lifecycle owner here, so the result is handled only while the
        // fragment is at least started.
        searchViewModel.getMainSearch(map).observe(this@SearchDoctorFragment, {
            dismissProgress()

            if (it != null) {
                if (it.getStatus() == 0) {

                    // The tip banner is shown only for dftState 1; any other value, including a
                    // missing doctorList, hides it.
                    if (it.getData()?.doctorList?.dftState == 1) {
                        requireView().findViewById<RoundLinearLayout>(R.id.rlSearchDocTip).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RoundLinearLayout>(R.id.rlSearchDocTip).visibility =
                            View.GONE
                    }

                    // A successful response hides the suggestion panel and turns paging back on;
                    // showSuggest below may switch both back again.
                    searchFindView?.visibility = View.GONE

                    this.mAdapter?.loadMoreModule?.isEnableLoadMore = true

                    if (page == 1) {
                        this.mAdapter?.setList(it.getData()?.doctorList?.list)
                        // A first page with exactly one doctor counts as too few and shows
                        // suggestions worded for having results.
                        if (!CollectionUtils.isEmpty(it.getData()?.doctorList?.list) &&
                            it.getData()?.doctorList?.list?.size!! < 2
                        ) {
                            showSuggest(true)
                        }
                        // An empty or missing first page shows suggestions worded for having no
                        // results.
                        if (CollectionUtils.isEmpty(it.getData()?.doctorList?.list)) {
                            showSuggest(false)
                        }

                    } else {
                        if (!CollectionUtils.isEmpty(it.getData()?.doctorList?.list)) {
                            it.getData()?.doctorList?.list
                                ?.let { list -> this.mAdapter?.addData(list) }
                            this.mAdapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            // An empty later page means there is nothing more to load.
                            this.mAdapter?.loadMoreModule?.loadMoreEnd()
                        }

                    }

                    // A page with fewer than 10 doctors is treated as the last one, e.g. 7 results
                    // on page 2 stop further load-more.
                    if (!CollectionUtils.isEmpty(it.getData()?.doctorList?.list) && it.getData()?.doctorList?.list?.size!! < 10) {
                        this.mAdapter?.loadMoreModule?.loadMoreEnd()
                    }

                } else {

                    // A non-zero status first clears the loading state, then shows the load-more
                    // failure state; page is left unchanged.
                    this.mAdapter?.loadMoreModule?.loadMoreComplete()

                    this.mAdapter?.loadMoreModule?.loadMoreFail()

                }

                // This runs only on success. A missing currentPage sets page to null, which blocks
                // further load-more.
                if (it.getStatus() == 0) this.page = it.getData()?.doctorList?.currentPage
            }

        })

    }

    /**
     * Created in initView; the null checks cover calls made before that point.
     */
    var mAdapter: SearchDoctorAdapter? = null

    var searchFindView: HomeSearchMoreView? = null

    /**
     * Starts at 1 and is then set to the currentPage the server confirms.
     */
    var page: Int? = 1

    var key: String = ""

    /**
     * Reused on every showSuggest call; it is cleared before being refilled.
     */
    private var searchMoreData: MutableList<String>? = mutableListOf()


    /**
     * Called only for a first page with fewer than two doctors. It turns off load-more and shows
     * the suggestion panel even when no hot words are cached.
     */
    fun showSuggest(hasData: Boolean) {
        this@SearchDoctorFragment.mAdapter?.loadMoreModule?.isEnableLoadMore = false

        searchFindView?.visibility = View.VISIBLE

        // The cache is a JSON list of Hot objects; when it is empty, neither the list nor the
        // title is touched.
        val searchStr = SpUtils.getInstance().decodeString("SEARCH_FIND")

        if (!TextUtils.isEmpty(searchStr)) {
            // The TypeToken subclass keeps the generic List<Hot?> type at runtime, which Gson
            // needs to build the element objects.
            val type: Type = HotListTypeToken().type
            val searchHis: ArrayList<SearchRecommendDto.Hot?> = Gson().fromJson(searchStr, type)
            searchMoreData?.clear()
            // Keeps only non-null entries that have a hot word name; for example, [a, null, an
            // empty name] becomes [a].
            for (i in searchHis.indices) {
                if (searchHis[i] != null && !searchHis[i]!!.hotWordName.isNullOrEmpty()) {
                    searchHis[i]?.hotWordName?.let { searchMoreData?.add(it) }
                }
            }

            // mutableListOf creates an ArrayList, so this cast matches the list created for
            // searchMoreData.
            searchFindView?.setData(searchMoreData as ArrayList<String>)

            // The first text says the results are too few, the second that nothing related was
            // found; both ask the user to try another word.
            requireView().findViewById<TextView>(R.id.tv_title).text =
                if (hasData) "相关结果太少，换个词搜索吧" else "没有相关商品，换个词搜索吧"
        }

    }

    override fun hasToolBar(): Boolean {
        return false
    }

    override fun hasStatsBarPading(): Boolean {
        return false
    }

    override fun searchHistoryFailed() {
        TODO("Not yet implemented")
    }

    override fun deleteSearchHis() {
        TODO("Not yet implemented")
    }

    override fun refreshSearchFind() {
        TODO("Not yet implemented")
    }

    /**
     * This assumes the hosting activity is a SearchActivity; the keyword goes to its doSearch.
     */
    override fun doMainSearch(ket: String) {
        (activity as SearchActivity).doSearch(ket)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
