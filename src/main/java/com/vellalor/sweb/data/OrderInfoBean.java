/*
 * Mutable holder for an order's cancel callback URL, its target URL and its order id, where the id
 * is a nested PopCommon rather than a plain string. Each accessor only reads or writes one field.
 * The surrounding try/finally times the call and prints the method path with the elapsed
 * milliseconds when it runs longer than 500 ms. Unlike the other data types in this package, it
 * does not implement Serializable.
 */
package com.vellalor.sweb.data;

public class OrderInfoBean{

    /**取消订单回调url*/
    private String cancelUrl;

    /**取消订单回调url*/
    public String getCancelUrl() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // Null until setCancelUrl is called; no default is supplied.
            result = cancelUrl;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/OrderInfoBean/getCancelUrl --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    /**取消订单回调url*/
    public void setCancelUrl(String cancelUrl) {
        long startTime = System.currentTimeMillis();
        try {
            // Stored as given with no URL check, so null or empty strings are kept.
            this.cancelUrl = cancelUrl;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/OrderInfoBean/setCancelUrl --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }


    /**返回id*/
    private PopCommon orderId;

    /**返回id*/
    public PopCommon getOrderId() {
        long startTime = System.currentTimeMillis();
        PopCommon result = null;
        try {
            // Returns the stored PopCommon reference itself, so changes made through it are seen
            // by this bean too.
            result = orderId;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/OrderInfoBean/getOrderId --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    /**返回id*/
    public void setOrderId(PopCommon orderId) {
        long startTime = System.currentTimeMillis();
        try {
            // Keeps the caller's reference rather than a copy; null is accepted and read back as
            // null.
            this.orderId = orderId;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/OrderInfoBean/setOrderId --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }


    /** 目标Url*/
    private String targetUrl;

    /** 目标Url*/
    public String getTargetUrl() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            result = targetUrl;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/OrderInfoBean/getTargetUrl --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    /** 目标Url*/
    public void setTargetUrl(String targetUrl) {
        long startTime = System.currentTimeMillis();
        try {
            // Same plain assignment as the other setters; the timing wrapper prints only when the
            // assignment exceeds 500 ms.
            this.targetUrl = targetUrl;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/OrderInfoBean/setTargetUrl --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }


}
