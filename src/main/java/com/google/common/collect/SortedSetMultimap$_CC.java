/*
 * Helpers for SortedSetMultimap's get, removeAll and replaceValues, each in two forms: one returns
 * the SortedSet result typed as a Collection, and the _2 form returns it as a Set. Every helper
 * forwards its arguments to the one method on _this and measures that call with
 * System.currentTimeMillis. It writes the method path and elapsed milliseconds to standard output
 * only when the call ran over 500 ms. Paired forms print identical labels, and nothing is shared
 * between calls.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class SortedSetMultimap$_CC {
    public static Collection $default$get(SortedSetMultimap _this, Object key) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet sortedSet = _this.get(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedSetMultimap/get --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return sortedSet;
    }

    /**
     * This does the same work as the Collection-typed get above, but a caller that needs Set
     * methods can use this form without a cast.
     */
    public static Set $default$get_2(SortedSetMultimap _this, Object key) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet sortedSet = _this.get(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedSetMultimap/get --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return sortedSet;
    }

    public static Collection $default$removeAll(SortedSetMultimap _this, Object key) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet sortedSet = _this.removeAll(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedSetMultimap/removeAll --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return sortedSet;
    }

    /**
     * The SortedSet from removeAll is passed on as returned; this helper neither copies nor checks
     * it.
     */
    public static Set $default$removeAll_2(SortedSetMultimap _this, Object key) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet sortedSet = _this.removeAll(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedSetMultimap/removeAll --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return sortedSet;
    }

    /**
     * key and values go to replaceValues untouched, so any null handling and the ordering of the
     * new values are decided by _this.
     */
    public static Collection $default$replaceValues(SortedSetMultimap _this, Object key, Iterable values) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet sortedSet = _this.replaceValues(key, values);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedSetMultimap/replaceValues --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return sortedSet;
    }

    public static Set $default$replaceValues_2(SortedSetMultimap _this, Object key, Iterable values) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet sortedSet = _this.replaceValues(key, values);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Both replaceValues forms print the same label, so a slow entry such as "(812ms)" does
        // not show whether the Collection form or the Set form ran.
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedSetMultimap/replaceValues --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return sortedSet;
    }
}
