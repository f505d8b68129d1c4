/*
 * Stores one order number string. The getter and setter each time their own body with
 * System.currentTimeMillis and print the method path and elapsed milliseconds only when that
 * exceeds 500.
 */
package com.ralnolio.buis_inquery.bean;

import java.io.Serializable;

/**
 * Serializable, so orderNumber, its only field, is written out when an instance is serialized.
 */
public class ChatModelBean implements Serializable {
    private String orderNumber;


    public String getOrderNumber() {
        long startTime = System.currentTimeMillis();
        String returnString = orderNumber;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/ChatModelBean/getOrderNumber --> execution time : (" + endTime + "ms)");
        }
        return returnString;
    }

    public void setOrderNumber(String orderNumber) {
        long startTime = System.currentTimeMillis();
        this.orderNumber = orderNumber;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/ChatModelBean/setOrderNumber --> execution time : (" + endTime + "ms)");
        }
    }
}
