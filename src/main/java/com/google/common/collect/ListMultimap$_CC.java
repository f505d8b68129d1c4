/*
 * Static helpers each take a ListMultimap as _this, call its get, removeAll or replaceValues with
 * the same arguments, and return the List it gives back typed as a Collection. Two
 * System.currentTimeMillis readings bracket every call. Only when their difference exceeds 500 ms
 * is a line naming the interface method and the elapsed time written to standard output. The
 * methods share no state, and an exception from the wrapped call propagates without any timing
 * line.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.List;

public final class ListMultimap$_CC {
    public static Collection $default$get(ListMultimap _this, Object key) {
        long currentTimeMillis = System.currentTimeMillis();
        List list = _this.get(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/ListMultimap/get --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return list;
    }

    public static Collection $default$removeAll(ListMultimap _this, Object key) {
        long currentTimeMillis = System.currentTimeMillis();
        List arrayList = _this.removeAll(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/ListMultimap/removeAll --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return arrayList;
    }

    public static Collection $default$replaceValues(ListMultimap _this, Object key, Iterable values) {
        long currentTimeMillis = System.currentTimeMillis();
        List list = _this.replaceValues(key, values);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/ListMultimap/replaceValues --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return list;
    }
}
