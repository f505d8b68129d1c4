/*
 * Plain serializable data holder for one message record: thirteen private fields, each read and
 * written only through its own getter and setter. Every accessor wraps its single field read or
 * write in a wall-clock timing check using System.currentTimeMillis. When that gap exceeds 500
 * milliseconds, it prints the accessor's path and the elapsed time to standard output. No accessor
 * validates, copies or transforms its value, so what a setter stores is exactly what the matching
 * getter returns. The class needs no call order, and any field never set keeps its Java default,
 * null for strings and 0 for ints.
 */
package com.ralnolio.buis_message.bean;

import java.io.Serializable;

/**
 * @msgTitle 消息标题
 * @msgContent 消息内容
 * @pushTime 消息推送开始时间
 * @msgType 消息业务类型
 * @typeName 消息业务类型名称
 * @groupId 分组ID
 * @busId 业务主键ID
 */
public class MessageGrop implements Serializable {
    /**
     * Absent from the tag list above; stays null until setMsgId stores a value.
     */
    private String msgId;
    private String msgTitle;
    private String msgContent;
    private String msgType;
    private String typeName;
    private String groupId;
    private String busId;
    /**
     * A plain int, so it starts at 0 rather than null and cannot express a missing value.
     */
    private int count;
    private String msgLink;
    private String imgPath;
    /**
     * Like count, an int that defaults to 0; the class gives no meaning to particular values.
     */
    private int status;
    /**
     * Stored as a free string; nothing here restricts it to a fixed set of values.
     */
    private String msgContentType;
    /**
     * Kept as a String rather than a date type, so no parsing or format check happens on set or
     * get.
     */
    private String pushTime;

    public String getMsgTitle() {
        // Start mark from the wall clock; the same read, time and compare pattern repeats in every
        // accessor of this class.
        long startTime = System.currentTimeMillis();
        // The field goes into a local first, so the end timestamp is taken after the read and the
        // value can still be returned afterwards.
        String var = this.msgTitle;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        // Strict greater-than: with start 1000 and end 1500 the cost is 500 and nothing prints,
        // while an end of 1501 gives 501 and prints. A cost of 0, the usual case for a field read,
        // never prints, and neither does a negative cost caused by the clock stepping back.
        if (cost > 500) {
            // Writes straight to System.out, not a logger; the label is the class path with
            // slashes plus the method name, giving for example
            // "com/ralnolio/buis_message/bean/MessageGrop/getMsgTitle --> execution time :
            // (600ms)".
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getMsgTitle --> execution time : (" + cost + "ms)");
        }
        // Returns the captured reference itself, not a copy.
        return var;
    }

    /**
     * Stores the argument as given, null included, and the timing check around it behaves exactly
     * as in the getter.
     */
    public void setMsgTitle(String msgTitle) {
        long startTime = System.currentTimeMillis();
        // The assignment is the only work being timed, so cost here is almost always 0 ms.
        this.msgTitle = msgTitle;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setMsgTitle --> execution time : (" + cost + "ms)");
        }
    }

    public String getMsgContent() {
        long startTime = System.currentTimeMillis();
        String var = this.msgContent;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getMsgContent --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setMsgContent(String msgContent) {
        long startTime = System.currentTimeMillis();
        this.msgContent = msgContent;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setMsgContent --> execution time : (" + cost + "ms)");
        }
    }

    public String getMsgType() {
        long startTime = System.currentTimeMillis();
        String var = this.msgType;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getMsgType --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setMsgType(String msgType) {
        long startTime = System.currentTimeMillis();
        this.msgType = msgType;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setMsgType --> execution time : (" + cost + "ms)");
        }
    }

    public String getTypeName() {
        long startTime = System.currentTimeMillis();
        String var = this.typeName;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getTypeName --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setTypeName(String typeName) {
        long startTime = System.currentTimeMillis();
        this.typeName = typeName;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setTypeName --> execution time : (" + cost + "ms)");
        }
    }

    public String getGroupId() {
        long startTime = System.currentTimeMillis();
        String var = this.groupId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getGroupId --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setGroupId(String groupId) {
        long startTime = System.currentTimeMillis();
        this.groupId = groupId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setGroupId --> execution time : (" + cost + "ms)");
        }
    }

    public String getBusId() {
        long startTime = System.currentTimeMillis();
        String var = this.busId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getBusId --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setBusId(String busId) {
        long startTime = System.currentTimeMillis();
        this.busId = busId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setBusId --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Returns 0 when setCount has never been called, since int fields default to zero.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int var = this.count;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getCount --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    /**
     * No range check, so any int, negatives included, is stored unchanged.
     */
    public void setCount(int count) {
        long startTime = System.currentTimeMillis();
        this.count = count;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setCount --> execution time : (" + cost + "ms)");
        }
    }

    public String getMsgLink() {
        long startTime = System.currentTimeMillis();
        String var = this.msgLink;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getMsgLink --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setMsgLink(String msgLink) {
        long startTime = System.currentTimeMillis();
        this.msgLink = msgLink;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setMsgLink --> execution time : (" + cost + "ms)");
        }
    }

    public String getImgPath() {
        long startTime = System.currentTimeMillis();
        String var = this.imgPath;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getImgPath --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setImgPath(String imgPath) {
        long startTime = System.currentTimeMillis();
        this.imgPath = imgPath;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setImgPath --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Returns 0 for a fresh object, so a caller cannot tell an unset status from one explicitly
     * set to 0.
     */
    public int getStatus() {
        long startTime = System.currentTimeMillis();
        int var = this.status;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getStatus --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setStatus(int status) {
        long startTime = System.currentTimeMillis();
        this.status = status;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setStatus --> execution time : (" + cost + "ms)");
        }
    }

    public String getMsgId() {
        long startTime = System.currentTimeMillis();
        String var = this.msgId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getMsgId --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    /**
     * Accepts null or an empty string; no uniqueness or format rule is enforced on the identifier.
     */
    public void setMsgId(String msgId) {
        long startTime = System.currentTimeMillis();
        this.msgId = msgId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setMsgId --> execution time : (" + cost + "ms)");
        }
    }

    public String getMsgContentType() {
        long startTime = System.currentTimeMillis();
        String var = this.msgContentType;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getMsgContentType --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setMsgContentType(String msgContentType) {
        long startTime = System.currentTimeMillis();
        this.msgContentType = msgContentType;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setMsgContentType --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Returns the string exactly as last set; turning it into a time value is left to the caller.
     */
    public String getPushTime() {
        long startTime = System.currentTimeMillis();
        String var = this.pushTime;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/getPushTime --> execution time : (" + cost + "ms)");
        }
        return var;
    }

    public void setPushTime(String pushTime) {
        long startTime = System.currentTimeMillis();
        this.pushTime = pushTime;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 500) {
            // Like every other print here, the message names its own accessor, so a slow call can
            // be traced to setPushTime specifically.
            System.out.println("com/ralnolio/buis_message/bean/MessageGrop/setPushTime --> execution time : (" + cost + "ms)");
        }
    }
}
