/*
 * Feeds a fixed list of fragments into a CustomViewPager and relays its page events. The page key
 * for each fragment is the fragment's root view. The constructor registers the adapter as the
 * pager's page-change listener, so page selection drives currentPageIndex and calls
 * onPause/onResume directly on the outgoing and incoming fragments. instantiateItem adds a
 * fragment to the FragmentManager on first use and attaches its view. destroyItem only detaches
 * the view. Every method prints its run time when it exceeds 500 ms.
 */
package com.vellalor.ui.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MainAdapter extends PagerAdapter implements CustomViewPager.OnPageChangeListener {
    /**
     * Pager positions index this list directly, so getCount and every position-based method read
     * the same list.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private CustomViewPager viewPager;
    /**
     * Index of the page last selected; it starts at 0, so the first selection change pauses
     * fragment 0.
     */
    private int currentPageIndex = 0;
    private OnExtraPageChangeListener onExtraPageChangeListener;
    /**
     * Optional per-page titles; when non-null, the array needs an entry for every fragment
     * position, or getPageTitle throws for the missing ones.
     */
    private String[] titles;

    public MainAdapter(FragmentManager fragmentManager, CustomViewPager viewPager, List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        // Registering here routes the pager's page events into the callbacks below, which keeps
        // currentPageIndex in step with the pager.
        this.viewPager.setOnPageChangeListener(this);
        this.titles = titles;
    }

    public MainAdapter(FragmentManager fragmentManager, CustomViewPager viewPager, List<Fragment> fragments) {
        this(fragmentManager, viewPager, fragments, null);
    }

    @Override
    public int getCount() {
        long sysStartTimeMillis = System.currentTimeMillis();
        int temp = fragments.size();
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/getCount --> execution time : (" + sysTimeUsed + "ms)");
        }
        return temp;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        long sysStartTimeMillis = System.currentTimeMillis();
        // instantiateItem returns the fragment's root view as the page key, so an identity
        // comparison is enough.
        boolean temp = (view == object);
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/isViewFromObject --> execution time : (" + sysTimeUsed + "ms)");
        }
        return temp;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        long sysStartTimeMillis = System.currentTimeMillis();
        // Only the view leaves the pager and the fragment stays added, so a later instantiateItem
        // for this position skips the transaction and just reattaches the view.
        container.removeView(fragments.get(position).getView());
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/destroyItem --> execution time : (" + sysTimeUsed + "ms)");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        long sysStartTimeMillis = System.currentTimeMillis();
        Fragment fragment = fragments.get(position);
        // On first use the fragment is added with no container, tagged with its simple class name.
        // The transaction is executed at once so its view can exist before the checks below.
        // commitAllowingStateLoss avoids the exception that commit throws after the host state is
        // saved.
        if (!fragment.isAdded()) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.add(fragment, fragment.getClass().getSimpleName());
            trans.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // With no view yet, null becomes the page key and nothing is attached.
        if (fragment.getView() == null) {
            long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
            if (sysTimeUsed > 500) {
                System.out.println("com/vellalor/ui/viewpager/MainAdapter/instantiateItem --> execution time : (" + sysTimeUsed + "ms)");
            }
            return null;
        }
        // A view detached by destroyItem has no parent and is added back. A view that is still
        // attached is left alone, since ViewGroup.addView throws for a child that already has a
        // parent.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        View temp = fragment.getView();
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/instantiateItem --> execution time : (" + sysTimeUsed + "ms)");
        }
        return temp;
    }

    public int getCurrentPageIndex() {
        long sysStartTimeMillis = System.currentTimeMillis();
        int temp = currentPageIndex;
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/getCurrentPageIndex --> execution time : (" + sysTimeUsed + "ms)");
        }
        return temp;
    }

    public OnExtraPageChangeListener getOnExtraPageChangeListener() {
        long sysStartTimeMillis = System.currentTimeMillis();
        OnExtraPageChangeListener temp = onExtraPageChangeListener;
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/getOnExtraPageChangeListener --> execution time : (" + sysTimeUsed + "ms)");
        }
        return temp;
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        long sysStartTimeMillis = System.currentTimeMillis();
        this.onExtraPageChangeListener = onExtraPageChangeListener;
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/setOnExtraPageChangeListener --> execution time : (" + sysTimeUsed + "ms)");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        long sysStartTimeMillis = System.currentTimeMillis();
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/onPageScrolled --> execution time : (" + sysTimeUsed + "ms)");
        }
    }

    @Override
    public void onPageSelected(int position) {
        long sysStartTimeMillis = System.currentTimeMillis();
        // The outgoing fragment is paused before the index moves. For example, going from page 0
        // to page 2 pauses fragment 0, resumes fragment 2 if it is added, then sets the index to
        // 2. Reselecting the current page pauses and then resumes the same fragment.
        fragments.get(currentPageIndex).onPause();
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPageIndex = position;
        // The listener runs after the index update, so getCurrentPageIndex already returns the new
        // position inside it.
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/onPageSelected --> execution time : (" + sysTimeUsed + "ms)");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        long sysStartTimeMillis = System.currentTimeMillis();
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/onPageScrollStateChanged --> execution time : (" + sysTimeUsed + "ms)");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        long sysStartTimeMillis = System.currentTimeMillis();
        if (titles != null) {
            String temp = titles[position];
            long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
            if (sysTimeUsed > 500) {
                System.out.println("com/vellalor/ui/viewpager/MainAdapter/getPageTitle --> execution time : (" + sysTimeUsed + "ms)");
            }
            return temp;
        }
        // Without titles, PagerAdapter's default applies, which returns null.
        CharSequence temp = super.getPageTitle(position);
        long sysTimeUsed = System.currentTimeMillis() - sysStartTimeMillis;
        if (sysTimeUsed > 500) {
            System.out.println("com/vellalor/ui/viewpager/MainAdapter/getPageTitle --> execution time : (" + sysTimeUsed + "ms)");
        }
        return temp;
    }

    public interface OnExtraPageChangeListener {
        public void onExtraPageSelected(int position);

        public void onExtraPageScrollStateChanged(int state);

        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    }

}
