/*
 * Feeds a ViewPager2 with fragments taken from a list the caller supplies, and uses the list size
 * as the page count. The adapter keeps the caller's list object itself rather than a copy, so
 * later changes to that list show up in later calls.
 */
package com.vellalor.ihome.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Each method reports calls slower than 500 ms.
 */
public class HomeViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> data;

    public HomeViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> data) {
        super(fragmentManager, lifecycle);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        long start = System.currentTimeMillis();
        // Returns the instance already in the list instead of creating a new one. A position
        // outside the list makes List.get throw.
        Fragment fragment = data.get(position);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/adapter/HomeViewPagerAdapter/createFragment --> execution time : (" + cost + "ms)");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        long start = System.currentTimeMillis();
        // A null list given to the constructor fails here and in createFragment.
        int count = data.size();
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/adapter/HomeViewPagerAdapter/getItemCount --> execution time : (" + cost + "ms)");
        }
        return count;
    }
}
