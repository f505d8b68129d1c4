/*
 * Gives a ViewPager2 a fixed list of ready-made fragments, one page per list entry, chosen by
 * position.
 */
package com.vellalor.ihome.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyFragmentStateAdapter(fragmentActivity: FragmentActivity, private val list:List<Fragment>):FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        // Positions stay in the range 0 until list.size because getItemCount returns the list
        // size.
        return list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
