/*
 * Returns the SetMultimap that a FilteredSetMultimap gives from unfiltered(), typed as a plain
 * Multimap, and prints the method path with the elapsed milliseconds to standard output when the
 * call took more than 500 ms.
 */
package com.google.common.collect;

public final class FilteredSetMultimap$_CC {
    public static Multimap $default$unfiltered(FilteredSetMultimap _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SetMultimap unfiltered = _this.unfiltered();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/FilteredSetMultimap/unfiltered --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return unfiltered;
    }
}
