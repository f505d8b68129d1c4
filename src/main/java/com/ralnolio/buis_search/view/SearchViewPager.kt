/*
 * Pager adapter that serves a fixed list of fragments by position, with optional page titles
 * supplied separately through setTitleList.
 */
package com.ralnolio.buis_search.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SearchViewPager(fm: FragmentManager, mFragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    private val mFragments: List<Fragment>

    private var mTitleList: List<String>? = null
    fun setTitleList(titleList: List<String>?) {
        mTitleList = titleList
    }

    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getCount(): Int = mFragments.size

    /**
     * Throws if setTitleList was never given a non-null list, or if that list is shorter than the
     * fragment list.
     */
    override fun getPageTitle(position: Int): CharSequence = mTitleList!![position]

    init {
        this.mFragments = mFragments
    }
}
