/*
 * Holds the grouping data for one search result (group id and name, first/last flags, position in
 * group) plus a status code and message. Each accessor reads or writes one field through a local
 * variable, measures the elapsed wall-clock time with System.currentTimeMillis, and prints a line
 * to standard output when that time exceeds 500 ms. No call order is required: unset fields keep
 * Java defaults (null, 0, false). The class is Serializable, and subclasses in this package reach
 * the protected group fields directly.
 */
package com.ralnolio.buis_search.model;

import java.io.Serializable;

/**
 * Base type for search models; SearchRecommendModel extends it and inherits both the group fields
 * and the code/msg pair.
 */
public class BaseSearchModel implements Serializable {

    /**
     * Protected, so subclasses can read and write the group fields without going through the timed
     * accessors.
     */
    protected String groupId;
    protected String groupName;
    /**
     * The explicit false matches the default a boolean field gets anyway.
     */
    protected boolean isFirstInGroup = false;
    protected boolean isLastInGroup = false;
    /**
     * Defaults to 0 when never set, and no range check is applied to it.
     */
    protected int indexInGroup;

    /**
     * Private, unlike the group fields, so subclasses must use getCode and setCode.
     */
    private int code;
    private String msg;

    public int getIndexInGroup() {
        // Start of the timing wrapper repeated in every accessor: elapsed is the difference of two
        // millisecond readings, e.g. start 1000 and end 1600 give 600.
        long startTime = System.currentTimeMillis();
        int ret = indexInGroup;
        long executionTime = System.currentTimeMillis() - startTime;
        // Strict comparison: 600 ms prints a line, while exactly 500 ms prints nothing.
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/getIndexInGroup --> execution time : (" + executionTime + "ms)");
        }
        // The value is copied to ret before timing ends, so the measured span covers only the
        // field read.
        return ret;
    }

    public void setIndexInGroup(int indexInGroup) {
        long startTime = System.currentTimeMillis();
        this.indexInGroup = indexInGroup;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setIndexInGroup --> execution time : (" + executionTime + "ms)");
        }
    }

    public boolean isFirstInGroup() {
        long startTime = System.currentTimeMillis();
        boolean ret = isFirstInGroup;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/isFirstInGroup --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    /**
     * By JavaBeans naming, isFirstInGroup and setFirstInGroup describe a property called
     * firstInGroup rather than the field name.
     */
    public void setFirstInGroup(boolean firstInGroup) {
        long startTime = System.currentTimeMillis();
        isFirstInGroup = firstInGroup;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setFirstInGroup --> execution time : (" + executionTime + "ms)");
        }
    }

    public boolean isLastInGroup() {
        long startTime = System.currentTimeMillis();
        boolean ret = isLastInGroup;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/isLastInGroup --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    /**
     * Same pattern as setFirstInGroup: the bean property is lastInGroup.
     */
    public void setLastInGroup(boolean lastInGroup) {
        long startTime = System.currentTimeMillis();
        isLastInGroup = lastInGroup;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setLastInGroup --> execution time : (" + executionTime + "ms)");
        }
    }

    public String getGroupId() {
        long startTime = System.currentTimeMillis();
        String ret = groupId;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/getGroupId --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getGroupId.
     */
    public void setGroupId(String groupId) {
        long startTime = System.currentTimeMillis();
        this.groupId = groupId;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setGroupId --> execution time : (" + executionTime + "ms)");
        }
    }

    public String getGroupName() {
        long startTime = System.currentTimeMillis();
        String ret = groupName;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/getGroupName --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    public void setGroupName(String groupName) {
        long startTime = System.currentTimeMillis();
        this.groupName = groupName;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setGroupName --> execution time : (" + executionTime + "ms)");
        }
    }

    public int getCode() {
        long startTime = System.currentTimeMillis();
        int ret = code;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/getCode --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    /**
     * Any int is stored; no value is reserved or checked here.
     */
    public void setCode(int code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setCode --> execution time : (" + executionTime + "ms)");
        }
    }

    public String getMsg() {
        long startTime = System.currentTimeMillis();
        String ret = msg;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/getMsg --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    /**
     * Null is accepted; getMsg then returns null.
     */
    public void setMsg(String msg) {
        long startTime = System.currentTimeMillis();
        this.msg = msg;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/BaseSearchModel/setMsg --> execution time : (" + executionTime + "ms)");
        }
    }
}
