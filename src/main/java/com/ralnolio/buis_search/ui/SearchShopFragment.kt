/*
 * Shows product search results in a paged list for the keyword published by the activity-scoped
 * SearchViewModel, with a price sort popup and a back-to-top button. initView wires up the
 * adapter, the listeners and the keyword observer. Every keyword change, sort change or load-more
 * call goes through requestData, which builds request parameters from key, priceSort and a stored
 * location string and applies the response to the adapter. The fields page, key and priceSort are
 * shared state: responses set page, the keyword observer sets key, and the sort buttons set
 * priceSort before asking for page 1 again. When a first page is empty or has a single item,
 * showSuggest shows HomeSearchFindView with stored recommendations; most methods time themselves
 * with traceCost.
 */
package com.ralnolio.buis_search.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.CustomLoadMoreView
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.vellalor.util.CollectionUtils
import com.vellalor.util.GsonUtils
import com.vellalor.util.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.SearchActivity
import com.ralnolio.buis_search.adapter.SearchShopAdapter
import com.ralnolio.buis_search.bean.SearchDto
import com.ralnolio.buis_search.bean.SearchRecommendDto
import com.ralnolio.buis_search.view.BackgroundPopWindow
import com.ralnolio.buis_search.view.HomeSearchFindView
import com.ralnolio.buis_search.viewmodel.SearchContact
import com.ralnolio.buis_search.viewmodel.SearchViewModel
import com.ralnolio.interface_gaode.LocationDTO

// Prints the elapsed time of a method when it took longer than 500 ms
private fun traceCost(startTime: Long, method: String) {
    val cost = System.currentTimeMillis() - startTime
    if (cost > 500L) {
        println("$method --> execution time : (${cost}ms)")
    }
}

class SearchShopFragment : BaseFragment(), SearchContact.SearchHistoryView {

    /**
     * Assigned in initView, and requestData reads it, so a request made before initView would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var searchViewModel: SearchViewModel
    var page: Int? = 1
    var mAdapter: SearchShopAdapter? = null
    /**
     * Holds the last keyword received from searchKeyWordLiveData, so load-more and sort changes
     * query the same term.
     */
    var key: String = ""
    var popupWindow: BackgroundPopWindow? = null
    var popupView: View? = null
    var priceSort: Int = 0//排序方式。0-综合推荐；1-价格升序；2-价格降序。
    var searchFindView: HomeSearchFindView? = null
    /**
     * Raw string read once in initView; requestData parses it as LocationDTO JSON on each call, so
     * later changes to the stored value are not seen until the view is set up again.
     */
    var gaodeToolUrl = ""
    /**
     * Taken from the sort popup when it is first built. Until then it is null, so the tvSuggest
     * handler's color resets on it and tvAsc are skipped.
     */
    var tvDesc: TextView? = null
    var tvAsc: TextView? = null

    companion object {
        const val TYPE = "TYPE"
        const val TYPE_CATEGORY = "TYPE_CATEGORY"
        /**
         * Puts type and typeCagtegory into the fragment's arguments under the TYPE and
         * TYPE_CATEGORY keys.
         */
        fun onNewInstance(type: String, typeCagtegory: String): SearchShopFragment {
            val currentTimeMillis = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            bundle.putString(TYPE_CATEGORY, typeCagtegory)
            val fragment = SearchShopFragment()
            fragment.arguments = bundle
            traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$Companion/onNewInstance")
            return fragment
        }
    }


    override fun getLayoutID(): Int {
        val currentTimeMillis = System.currentTimeMillis()
        val idRes = R.layout.search_sub_content
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/getLayoutID")
        return idRes
    }

    override fun initView(containerView: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Obtained with the activity as owner, so the fragment gets the activity-scoped instance
        // and its keyword LiveData rather than one of its own.
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        gaodeToolUrl = SpUtils.getInstance().decodeString("GAODE_SAVE_KEY")

        searchFindView = containerView?.findViewById(R.id.homeSearchFindView)
        // Registers this fragment as the SearchContact.SearchHistoryView, so the find view can
        // call the callbacks at the end of this class, such as doMainSearch.
        searchFindView?.setSearchHistoryView(this)
        mAdapter = SearchShopAdapter();

        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // Asks for the page after the one the last successful response reported, using the current
        // key and priceSort; for example, after a response with currentPage 3 it requests page 4.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                val currentTimeMillis = System.currentTimeMillis()
                page?.let { requestData(it.plus(1), key, priceSort) }
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$1/onLoadMore")
            }
        });

        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        mAdapter?.setEmptyView(R.layout.search_empty)
        // Load more fires by itself near the end of the list, but not while the loaded items do
        // not fill the screen.
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false


        // Each new keyword restarts at page 1 with the current sort. requestData receives t as a
        // parameter, so storing key after the call does not change which keyword is sent.
        searchViewModel.searchKeyWordLiveData.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                val currentTimeMillis = System.currentTimeMillis()
                requestData(1, t, priceSort)
                key = t;
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$2/onChanged")
            }
        })

        requireView().findViewById<TextView>(R.id.tvPrice).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                //价格排序
                iniPopWindow()
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$3/onClick")
            }
        })

        requireView().findViewById<TextView>(R.id.tvSuggest).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                //综合推荐
                if (priceSort == 1 || priceSort == 2) {
                    //从升序或降序到综合：箭头恢复向下
                    view?.findViewById<ImageView>(R.id.ivArrow)?.setImageResource(R.drawable.search_down)
                    view?.findViewById<TextView>(R.id.tvPrice)?.setTextColor(Color.parseColor("#1f2229"))
                    tvDesc?.setTextColor(Color.parseColor("#1f2229"))
                    tvAsc?.setTextColor(Color.parseColor("#1f2229"))
                    view?.findViewById<TextView>(R.id.tvSuggest)?.setTextColor(Color.parseColor("#01BB6E"))
                }
                priceSort = 0
                //重新请求数据
                requestData(1, key, priceSort)
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$4/onClick")
            }
        })

        // Visibility changes only when the scroll state changes, not on every scrolled frame; a
        // first visible position of 2 shows ivToTop, while 0 or 1 hides it.
        requireView().findViewById<RecyclerView>(R.id.rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val currentTimeMillis = System.currentTimeMillis()
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
                    layoutManager.findLastVisibleItemPosition()
                    //第一个可见位置超过1，就显示回到顶部按钮
                    if (firstVisibleItem > 1) {
                        requireView().findViewById<ImageView>(R.id.ivToTop).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivToTop).visibility = View.GONE
                    }
                }
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$5/onScrollStateChanged")
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentTimeMillis = System.currentTimeMillis()
                super.onScrolled(recyclerView, dx, dy)
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$5/onScrolled")
            }
        })

        requireView().findViewById<ImageView>(R.id.ivToTop).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                requireView().findViewById<RecyclerView>(R.id.rv).smoothScrollToPosition(0)
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$initView\$6/onClick")
            }
        })
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/initView")
    }


    /**
     * Sends one search request and applies the result: page 1 replaces the adapter list and later
     * pages are appended. The progress indicator shown here is dismissed when the observer
     * receives a response.
     */
    private fun requestData(current: Int, key: String, priceSort: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        showProgress()
        var params: HashMap<String, Any> = hashMapOf()
        params.put("keyword", key)
        params.put("currentPage", current)
        params.put("priceSort", priceSort)
        // The coordinate type and the data category are fixed for every request from this
        // fragment.
        params.put("latLngType", "gcj02Location")
        params.put("dataCategory", 1)
        // There are three outcomes: an empty stored string sends lng and lat as 0; a string that
        // parses to a location with latitude and longitude both above 0 sends those values; any
        // other stored string sends neither key.
        if (!TextUtils.isEmpty(gaodeToolUrl)) {
            val locationDTO = GsonUtils.jsonToBean(gaodeToolUrl, LocationDTO::class.java)
            if (locationDTO != null && (locationDTO!!.getLatitude() > 0 && locationDTO!!.getLongitude() > 0)) {
                params.put("lng", locationDTO!!.getLongitude())
                params.put("lat", locationDTO!!.getLatitude())
            }
        } else {
            //未打开定位，传0
            params.put("lng", 0)
            params.put("lat", 0)
        }
        searchViewModel.getMainSearch(params).observe(this, object : Observer<DataWrapper<SearchDto>> {
            override fun onChanged(it: DataWrapper<SearchDto>?) {
                val currentTimeMillis = System.currentTimeMillis()
                dismissProgress()
                if (it != null) {
                    // Status 0 is treated as success. Any other status completes and then fails
                    // the load-more state, and page keeps its previous value.
                    if (it.status == 0) {
                        requireView().findViewById<RelativeLayout>(R.id.rlParent).visibility = View.VISIBLE
                        searchFindView?.visibility = View.GONE
                        // Load more is switched on first so that a showSuggest call later in the
                        // same response can switch it off again.
                        mAdapter?.loadMoreModule?.isEnableLoadMore = true
                        if (current == 1) {
                            mAdapter?.setList(it?.data?.productList?.getList())
                            // A first page with exactly one item keeps the results visible, shows
                            // suggestions and stops load more. An empty first page hides rlParent,
                            // shows suggestions and sets the view model's search category to 1.
                            if (!CollectionUtils.isEmpty(it?.data?.productList?.getList()) && it?.data?.productList?.getList()?.size!! < 2) {
                                showSuggest(true)
                            }
                            if (CollectionUtils.isEmpty(it?.data?.productList?.getList())) {
                                showSuggest(false)
                                searchViewModel.setCurrentSearchCategory(1);
                            }
                        } else {
                            if (!CollectionUtils.isEmpty(it?.data?.productList?.getList())) {
                                it?.data?.productList?.getList()?.let {
                                    mAdapter?.addData(it)
                                }
                                mAdapter?.loadMoreModule?.loadMoreComplete()
                            } else {
                                mAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                        }

                        // Applies to first and later pages alike: a non-empty page with fewer than
                        // 10 items ends paging. For example, 7 items on page 1 means no load-more
                        // request follows; an empty later page was already ended above.
                        if (!CollectionUtils.isEmpty(it?.data?.productList?.getList()) && it?.data?.productList?.getList()?.size!! < 10) {
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    } else {
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                        mAdapter?.loadMoreModule?.loadMoreFail()
                    }
                    // The next load-more request asks for this value plus one. If a successful
                    // response has no currentPage, page becomes null and onLoadMore sends nothing
                    // until a later response sets it again.
                    if (it.status == 0) page = it?.data?.productList?.getCurrentPage()
                }
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$requestData\$1/onChanged")
            }

        })
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/requestData")
    }

    /**
     * Switches to recommendation mode: it turns off load more, shows or hides rlParent according
     * to hasData, and shows searchFindView filled from the JSON list stored under SEARCH_FIND. If
     * that stored string is empty, the view is shown without new data and tv_title keeps its
     * current text.
     */
    fun showSuggest(hasData: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        if (hasData) {
            requireView().findViewById<RelativeLayout>(R.id.rlParent).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlParent).visibility = View.GONE
        }
        searchFindView?.visibility = View.VISIBLE
        var searchFindStr = SpUtils.getInstance().decodeString("SEARCH_FIND")
        if (!TextUtils.isEmpty(searchFindStr)) {
            // The TypeToken makes Gson parse the stored JSON array as a list of
            // SearchRecommendDto.Hot items.
            val value: ArrayList<SearchRecommendDto.Hot> = Gson().fromJson(searchFindStr, object : TypeToken<List<SearchRecommendDto.Hot>>() {}.getType())
            searchFindView?.setData(value)
            // hasData picks which of the two prompt texts is shown.
            requireView().findViewById<TextView>(R.id.tv_title).text = if (hasData) "相关结果太少，换个词搜索吧" else "没有相关商品，换个词搜索吧"
        }
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/showSuggest")

    }

    /**
     * Builds the sort popup on the first call only and reuses it afterwards. Every call re-applies
     * the focus and outside-touch settings, calls resetDarkPosition before darkBelow, and shows
     * the popup as a drop-down anchored to rlParent.
     */
    private fun iniPopWindow() {
        val currentTimeMillis = System.currentTimeMillis()
        if (popupWindow == null) {
            popupView = View.inflate(getContext(), R.layout.search_sort_pop_menu, null)
            // Passes a null window when the fragment is not attached to an activity.
            popupWindow = BackgroundPopWindow(if (activity != null) requireActivity().window else null, popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvDesc = popupView?.findViewById(R.id.tvDesc)
            tvAsc = popupView?.findViewById(R.id.tvAsc)
        }
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true
        popupWindow?.resetDarkPosition()
        popupWindow?.darkBelow(requireView().findViewById<RelativeLayout>(R.id.rlParent)!!)
        popupWindow?.showAsDropDown(requireView().findViewById<RelativeLayout>(R.id.rlParent)!!, 0, 0)

        // The two option listeners are set again each time the popup opens, replacing the previous
        // ones on the same views.
        popupView?.findViewById<TextView>(R.id.tvDesc)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                // Only a change from ascending needs to reset the arrow; when coming from 0 the
                // arrow already shows search_down.
                if (priceSort == 1) {
                    //从升序到价格降序：箭头恢复向下
                    view?.findViewById<ImageView>(R.id.ivArrow)?.setImageResource(R.drawable.search_down)
                }
                priceSort = 2
                //重新请求接口
                requestData(1, key, priceSort)
                view?.findViewById<TextView>(R.id.tvPrice)?.setTextColor(Color.parseColor("#01BB6E"))
                popupView?.findViewById<TextView>(R.id.tvDesc)?.setTextColor(Color.parseColor("#01BB6E"))
                popupView?.findViewById<TextView>(R.id.tvAsc)?.setTextColor(Color.parseColor("#1f2229"))
                view?.findViewById<TextView>(R.id.tvSuggest)?.setTextColor(Color.parseColor("#1f2229"))
                dismissPop()
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$iniPopWindow\$1/onClick")
            }
        })

        popupView?.findViewById<TextView>(R.id.tvAsc)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                // Repeated taps while already ascending leave the up arrow as it is and only
                // request page 1 again.
                if (priceSort == 2 || priceSort == 0) {
                    //从综合或者是降序到价格升序：箭头发生改变
                    view?.findViewById<ImageView>(R.id.ivArrow)?.setImageResource(R.drawable.search_arrow_up)
                }
                priceSort = 1
                //重新请求接口
                requestData(1, key, priceSort)
                view?.findViewById<TextView>(R.id.tvPrice)?.setTextColor(Color.parseColor("#01BB6E"))
                popupView?.findViewById<TextView>(R.id.tvDesc)?.setTextColor(Color.parseColor("#1f2229"))
                popupView?.findViewById<TextView>(R.id.tvAsc)?.setTextColor(Color.parseColor("#01BB6E"))
                view?.findViewById<TextView>(R.id.tvSuggest)?.setTextColor(Color.parseColor("#1f2229"))
                dismissPop()
                traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment\$iniPopWindow\$2/onClick")
            }
        })
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/iniPopWindow")
    }

    private fun dismissPop() {
        val currentTimeMillis = System.currentTimeMillis()
        // Dismisses only a popup that exists and is currently showing, so it can be called
        // whatever state the popup is in.
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow?.dismiss()
        }
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/dismissPop")
    }

    override fun hasToolBar(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val booleanFalse = false
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/hasToolBar")
        return booleanFalse
    }

    override fun hasStatsBarPading(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val booleanFalse = false
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/hasStatsBarPading")
        return booleanFalse
    }


    override fun searchHistoryFailed() {
        TODO("Not yet implemented")
    }

    override fun deleteSearchHis() {
        TODO("Not yet implemented")
    }

    override fun refreshSearchFind() {
    }

    /**
     * Forwards the keyword to the host activity; the cast throws if activity is null or is not a
     * SearchActivity.
     */
    override fun doMainSearch(ket: String) {
        val currentTimeMillis = System.currentTimeMillis()
        (activity as SearchActivity).doSearch(ket)
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/doMainSearch")
    }

    override fun onDestroyView() {
        // Adds only timing around the base implementation.
        val currentTimeMillis = System.currentTimeMillis()
        super.onDestroyView()
        traceCost(currentTimeMillis, "com/ralnolio/buis_search/ui/SearchShopFragment/onDestroyView")
    }

}
