/*
 * Feeds a fixed list of already-built fragments to a ViewPager2: the page count is the list size,
 * and each position returns the fragment stored at that index.
 */
package com.ralnolio.buis_shop.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Held by reference and not copied; it must not be null, and later edits by its owner change
     * what is served.
     */
    private List<Fragment> data;

    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> data) {
        super(fragmentManager, lifecycle);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        long time1 = System.currentTimeMillis();
        // Returns the stored instance instead of creating one; a position outside 0..size-1 throws
        // IndexOutOfBoundsException from List.get.
        Fragment fragment = data.get(position);
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/ui/ViewPagerAdapter/createFragment --> execution time : (" + costTime + "ms)");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        long time1 = System.currentTimeMillis();
        int count = data.size();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/ui/ViewPagerAdapter/getItemCount --> execution time : (" + costTime + "ms)");
        }
        return count;
    }
}
