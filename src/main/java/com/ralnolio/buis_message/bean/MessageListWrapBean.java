/*
 * Serializable container that pairs four int counters with a list of MessageGrop records, each
 * field exposed through a getter and setter. Every accessor uses the same timing wrapper as
 * MessageGrop. It prints the accessor path and elapsed milliseconds to standard output when a
 * single call exceeds 500 ms. The class computes nothing itself: it does not derive pages from
 * total and size, and it does not compare the records length with any counter. Any relation among
 * these numbers is left to whoever fills the object.
 */
package com.ralnolio.buis_message.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListWrapBean implements Serializable {
    /**
     * All four counters are ints that start at 0, and their setters accept any value without
     * checks.
     */
    private int pages;
    private int total;
    private int size;
    private int current;
    /**
     * Starts null, not as an empty list, until setRecords is called; the list is held by
     * reference.
     */
    private List<MessageGrop> records;

    public int getPages() {
        long startTime = System.currentTimeMillis();
        int var = this.pages;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/getPages --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setPages(int pages) {
        long startTime = System.currentTimeMillis();
        this.pages = pages;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/setPages --> execution time : (" + cost + "ms)");
        }
    }

    public int getTotal() {
        long startTime = System.currentTimeMillis();
        int var = this.total;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/getTotal --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setTotal(int total) {
        long startTime = System.currentTimeMillis();
        this.total = total;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/setTotal --> execution time : (" + cost + "ms)");
        }
    }

    public int getSize() {
        long startTime = System.currentTimeMillis();
        int var = this.size;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/getSize --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setSize(int size) {
        long startTime = System.currentTimeMillis();
        this.size = size;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/setSize --> execution time : (" + cost + "ms)");
        }
    }

    public int getCurrent() {
        long startTime = System.currentTimeMillis();
        int var = this.current;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/getCurrent --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setCurrent(int current) {
        long startTime = System.currentTimeMillis();
        this.current = current;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/setCurrent --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Hands back the stored list reference itself, so changes a caller makes to that list are
     * visible through this object too.
     */
    public List<MessageGrop> getRecords() {
        long startTime = System.currentTimeMillis();
        List<MessageGrop> var = this.records;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/getRecords --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    /**
     * Keeps the caller's list rather than a copy; a null argument is stored as is and later
     * returned by getRecords.
     */
    public void setRecords(List<MessageGrop> records) {
        long startTime = System.currentTimeMillis();
        this.records = records;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            // Same strict 500 ms threshold as every other accessor; a plain reference assignment
            // normally costs 0 ms and prints nothing.
            System.out.println("com/ralnolio/buis_message/bean/MessageListWrapBean/setRecords --> execution time : (" + cost + "ms)");
        }
    }
}
