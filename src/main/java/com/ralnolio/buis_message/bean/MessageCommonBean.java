package com.ralnolio.buis_message.bean;

/**
 * The answer of a delete (and of the read-all call): how many messages it removed.
 */
public class MessageCommonBean {
    private int deleted;

    public int getDeleted() {
        return deleted;
    }
}
