/*
 * Wraps RowSortedTable's rowKeySet and rowMap so their SortedSet and SortedMap results come back
 * as a plain Set and Map. Each helper times its one call with System.currentTimeMillis and prints
 * the method path and milliseconds to standard output when that time is over 500 ms.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class RowSortedTable$_CC {
    public static Set $default$rowKeySet(RowSortedTable _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedSet rowKeySet = _this.rowKeySet();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The comparison is strict: a 500 ms call prints nothing, while a 501 ms call prints
        // "(501ms)".
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/RowSortedTable/rowKeySet --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return rowKeySet;
    }

    public static Map $default$rowMap(RowSortedTable _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedMap rowMap = _this.rowMap();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/RowSortedTable/rowMap --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return rowMap;
    }
}
