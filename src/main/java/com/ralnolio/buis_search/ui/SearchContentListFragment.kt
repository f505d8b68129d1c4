/*
 * Shows two search categories as swipeable pages under a tab strip and keeps them in step with an
 * activity-scoped SearchViewModel. initView builds the ViewPager adapter from the title and
 * fragment lists, binds the TabLayout to it and gives each tab a custom view, then listens for tab
 * changes. Selecting or reselecting a tab restyles it and reports its index through
 * setCurrentSearchCategory. Values from searchShareLiveData move the pager to that page. The title
 * and fragment lists are paired by index, so they must keep the same length and order.
 */
package com.ralnolio.buis_search.ui

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.ralnolio.buis_search.R
import com.ralnolio.buis_search.viewmodel.SearchViewModel

class SearchContentListFragment : BaseFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with other
     * fragments of that activity.
     */
    private lateinit var searchViewModel: SearchViewModel

    override fun getLayoutID(): Int = R.layout.search_content

    override fun initView(view: View?) {
        searchViewModel =
            ViewModelProvider(this.requireActivity()).get(SearchViewModel::class.java)
        // Observing with viewLifecycleOwner ties the subscription to this view's lifecycle, and
        // each emitted integer is used as a page index.
        searchViewModel.searchShareLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                requireView().findViewById<ViewPager>(R.id.vp).apply {
                    currentItem = integer!!
                }
            }
        })
        val categoryTitles = searchCategoryTitleList
        val categoryFragments = searchCategoryFragmentList
        requireView().findViewById<ViewPager>(R.id.vp).apply {
            // With only two pages, a limit of 2 keeps both pages alive once they are created.
            offscreenPageLimit = 2
            // childFragmentManager is used because the pages are nested inside this fragment.
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment =
                    categoryFragments[position]

                // The count comes from the titles while the pages come from categoryFragments, so
                // two titles and two fragments give positions 0 and 1.
                override fun getCount(): Int = categoryTitles.size

                // POSITION_NONE marks every existing page as stale on notifyDataSetChanged, so the
                // pager recreates them.
                override fun getItemPosition(obj: Any): Int = POSITION_NONE

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    super.destroyItem(container, position, obj)
                }
            }
        }

        // setupWithViewPager builds one tab per adapter page, which is why the custom views are
        // applied only after this call.
        requireView().findViewById<TabLayout>(R.id.searchTitleContent)
            .setupWithViewPager(requireView().findViewById(R.id.vp))

        // Each tab gets the search_tab layout and its title. Only tab 0 is styled as selected
        // here, because the listener added below is not called for the initial selection.
        for (i in 0 until categoryTitles.size) {
            requireView().findViewById<TabLayout>(R.id.searchTitleContent).getTabAt(i)
                ?.setCustomView(R.layout.search_tab)
            var tabLayout = requireView().findViewById<TabLayout>(R.id.searchTitleContent)
                .getTabAt(i)?.customView
            val resultTitle = tabLayout!!.findViewById<TextView>(R.id.tab)
            resultTitle.text = categoryTitles[i]
            if (i == 0) {
                updateTabView(requireView().findViewById<TabLayout>(R.id.searchTitleContent)
                    .getTabAt(i)!!, true)
            }
        }
        requireView().findViewById<TabLayout>(R.id.searchTitleContent)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //set the tab style when this tab is selected
                    updateTabView(tab!!, true)
                    // The tab position equals the page index, so the view model receives 0 or 1.
                    val index = tab!!.position
                    searchViewModel.setCurrentSearchCategory(index)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabView(tab!!, false)
                }

                // Reselecting repeats the selected styling and reports the index again, so the
                // view model also hears taps on the current tab.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    updateTabView(tab!!, true)
                    val index = tab.position
                    searchViewModel.setCurrentSearchCategory(index)
                }
            })

    }

    /**
     * Restyles a tab's custom view, which must contain the views with ids tab and indicator set up
     * in initView. Selected shows the indicator with the dark color. Unselected hides it with GONE
     * and uses the grey color and the normal typeface. Both keep the text size at 16.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val tabLayout = tab.customView!!.findViewById<TextView>(R.id.tab)
            val indicator = tab.customView!!.findViewById<TextView>(R.id.indicator)
            tabLayout.visibility = View.VISIBLE
            indicator.visibility = View.VISIBLE
            // The color is applied only while the fragment is attached to an activity; otherwise
            // the text keeps its previous color.
            activity?.resources?.getColor(R.color.ui_color_1f2229)?.let { tabLayout.setTextColor(it) }
            tabLayout.textSize = 16f
        } else {
            val tabLayout = tab.customView!!.findViewById<TextView>(R.id.tab)
            tabLayout.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            val indicator = tab.customView!!.findViewById<TextView>(R.id.indicator)
            //set text color and size
            activity?.resources?.getColor(R.color.ui_color_9a9fa8)?.let { tabLayout.setTextColor(it) }
            tabLayout.textSize = 16f
            indicator.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
        }
    }

    override fun hasToolBar(): Boolean = false

    override fun hasStatsBarPading(): Boolean = false

    /**
     * The tab count is taken from this list, and each title matches the fragment at the same index
     * in searchCategoryFragmentList.
     */
    private var searchCategoryTitleList: ArrayList<String> = arrayListOf("商品", "医生")
    /**
     * The fragment instances are created once, when this fragment is constructed, and are handed
     * to the pager by position.
     */
    private var searchCategoryFragmentList: ArrayList<Fragment> =
        arrayListOf(
            SearchShopFragment(),
            SearchDoctorFragment()
        )

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
