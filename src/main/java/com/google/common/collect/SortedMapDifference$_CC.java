/*
 * Four helpers each take a SortedMapDifference as _this and ask it for one of its entry views:
 * entries differing, entries in common, entries only on the left, or entries only on the right.
 * Each returns that SortedMap typed as a plain Map. Each call is timed with two
 * System.currentTimeMillis readings, and a duration above 500 ms prints the interface method path
 * and the duration to standard output. The map itself is returned the same way in either case.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.SortedMap;

public final class SortedMapDifference$_CC {
    public static Map $default$entriesDiffering(SortedMapDifference _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedMap entriesDiffering = _this.entriesDiffering();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The printed text is only informational: a 750 ms call writes "... entriesDiffering -->
        // execution time : (750ms)" and still returns the map it got.
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedMapDifference/entriesDiffering --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return entriesDiffering;
    }

    public static Map $default$entriesInCommon(SortedMapDifference _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedMap entriesInCommon = _this.entriesInCommon();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedMapDifference/entriesInCommon --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return entriesInCommon;
    }

    public static Map $default$entriesOnlyOnLeft(SortedMapDifference _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedMap entriesOnlyOnLeft = _this.entriesOnlyOnLeft();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedMapDifference/entriesOnlyOnLeft --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return entriesOnlyOnLeft;
    }

    public static Map $default$entriesOnlyOnRight(SortedMapDifference _this) {
        long currentTimeMillis = System.currentTimeMillis();
        SortedMap entriesOnlyOnRight = _this.entriesOnlyOnRight();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // If entriesOnlyOnRight throws, the exception leaves this method before the check, so a
        // slow call that fails is never reported.
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/collect/SortedMapDifference/entriesOnlyOnRight --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return entriesOnlyOnRight;
    }
}
