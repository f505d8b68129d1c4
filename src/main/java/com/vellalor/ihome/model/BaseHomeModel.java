/*
 * Serializable base for home models that holds an integer sort index, which is 0 until it is set.
 */
package com.vellalor.ihome.model;

import java.io.Serializable;

/**
 * Each method reports calls slower than 500 ms.
 */
public class BaseHomeModel implements Serializable {
    /**
     * Not transient, so the index is serialized with the object.
     */
    private int sortIndex;


    public int getSortIndex() {
        long start = System.currentTimeMillis();
        int result = sortIndex;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/model/BaseHomeModel/getSortIndex --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    /**
     * Returns this so calls can be chained: new BaseHomeModel().setSortIndex(2) yields the same
     * object, now with index 2.
     */
    public BaseHomeModel setSortIndex(int sortIndex) {
        long start = System.currentTimeMillis();
        this.sortIndex = sortIndex;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/model/BaseHomeModel/setSortIndex --> execution time : (" + cost + "ms)");
        }
        return this;
    }
}
