/*
 * Gives a SortedMultiset's NavigableSet of distinct elements back under two wider types, Set and
 * SortedSet. It times the elementSet call and prints to standard output when that call takes over
 * 500 ms.
 */
package com.google.common.collect;

import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class SortedMultiset$_CC {
    public static Set $default$elementSet(SortedMultiset _this) {
        long currentTimeMillis = System.currentTimeMillis();
        NavigableSet elementSet = _this.elementSet();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedMultiset/elementSet --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return elementSet;
    }

    /**
     * This helper makes the same call and prints the same label as the Set variant above. Only the
     * declared return type differs, so the printed line cannot tell which helper ran.
     */
    public static SortedSet $default$elementSet_2(SortedMultiset _this) {
        long currentTimeMillis = System.currentTimeMillis();
        NavigableSet elementSet = _this.elementSet();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedMultiset/elementSet --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return elementSet;
    }
}
