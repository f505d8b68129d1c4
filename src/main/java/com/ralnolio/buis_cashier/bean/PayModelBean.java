/*
 * Holds the data for one payment order: order identifiers, description, amount, timeout, the list
 * of merchants to choose from, and the two redirect URLs. Each getter and setter reads or writes
 * exactly one field. Each one also records System.currentTimeMillis() on entry and prints a line
 * to standard output if more than 500 ms passed before it returns. Because the class is
 * Serializable, a serialized instance only succeeds if the stored merchant list and its elements
 * are serializable too.
 */
package com.ralnolio.buis_cashier.bean;

import java.io.Serializable;
import java.util.List;

public class PayModelBean implements Serializable {
    private String orderNumber;
    private String orderInfo;
    private String payOrderId;
    /**
     * Boxed Float, so the value is null until set. A caller that unboxes the result of getAmount
     * without a null check gets a NullPointerException.
     */
    private Float amount;
    /**
     * Boxed Long, so it can be null in the same way as amount. Nothing here fixes a unit or range
     * for it.
     */
    private Long timeout;
    /**
     * The setter stores the caller's list object itself, so later changes to that list show
     * through getMerchantList.
     */
    private List<MerchantListBean> merchantList;
    private String cancelUrl;//"取消支付跳转路径"
    private String targetUrl;//"支付成功跳转路径"

    public String getOrderNumber() {
        // Start time for this call. It is compared with a second reading just before the method
        // returns.
        long ____TIME = System.currentTimeMillis();
        // The field is read into a local before the elapsed time is taken, so the timing covers
        // only this read.
        String orderNumber = this.orderNumber;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        // The threshold is strict: an elapsed time of 500 ms prints nothing, while 501 ms prints.
        // A negative difference, from a wall clock moved backwards, never prints.
        if (____COST_TIME > 500) {
            // Writes to System.out rather than a logger. Each message names the class path with
            // slashes and the method, as in "…/getOrderNumber --> execution time : (620ms)".
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getOrderNumber --> execution time : (" + ____COST_TIME + "ms)");
        }
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        long ____TIME = System.currentTimeMillis();
        // No check on the value: null and empty strings are stored as given.
        this.orderNumber = orderNumber;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setOrderNumber --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public String getOrderInfo() {
        long ____TIME = System.currentTimeMillis();
        String orderInfo = this.orderInfo;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getOrderInfo --> execution time : (" + ____COST_TIME + "ms)");
        }
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        long ____TIME = System.currentTimeMillis();
        this.orderInfo = orderInfo;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setOrderInfo --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public String getPayOrderId() {
        long ____TIME = System.currentTimeMillis();
        String payOrderId = this.payOrderId;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getPayOrderId --> execution time : (" + ____COST_TIME + "ms)");
        }
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        long ____TIME = System.currentTimeMillis();
        this.payOrderId = payOrderId;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setPayOrderId --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public Float getAmount() {
        long ____TIME = System.currentTimeMillis();
        Float amount = this.amount;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getAmount --> execution time : (" + ____COST_TIME + "ms)");
        }
        return amount;
    }

    public void setAmount(Float amount) {
        long ____TIME = System.currentTimeMillis();
        // Any float is accepted, including null, negative or NaN values; no rounding is done.
        this.amount = amount;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setAmount --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public Long getTimeout() {
        long ____TIME = System.currentTimeMillis();
        Long timeout = this.timeout;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getTimeout --> execution time : (" + ____COST_TIME + "ms)");
        }
        return timeout;
    }

    public void setTimeout(Long timeout) {
        long ____TIME = System.currentTimeMillis();
        // Stored unchanged; nothing here relates timeout to the current time.
        this.timeout = timeout;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setTimeout --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public List<MerchantListBean> getMerchantList() {
        long ____TIME = System.currentTimeMillis();
        // Returns the same list reference that was set, or null if setMerchantList was never
        // called.
        List<MerchantListBean> merchantList = this.merchantList;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getMerchantList --> execution time : (" + ____COST_TIME + "ms)");
        }
        return merchantList;
    }

    public void setMerchantList(List<MerchantListBean> merchantList) {
        long ____TIME = System.currentTimeMillis();
        // Replaces the whole list reference; passing null clears it.
        this.merchantList = merchantList;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setMerchantList --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public String getCancelUrl() {
        long ____TIME = System.currentTimeMillis();
        String cancelUrl = this.cancelUrl;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getCancelUrl --> execution time : (" + ____COST_TIME + "ms)");
        }
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        long ____TIME = System.currentTimeMillis();
        // No URL validation is done; the string is stored as passed.
        this.cancelUrl = cancelUrl;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setCancelUrl --> execution time : (" + ____COST_TIME + "ms)");
        }
    }

    public String getTargetUrl() {
        long ____TIME = System.currentTimeMillis();
        String targetUrl = this.targetUrl;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/getTargetUrl --> execution time : (" + ____COST_TIME + "ms)");
        }
        // Null until setTargetUrl is called.
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        long ____TIME = System.currentTimeMillis();
        // Like every setter here, the timing check runs after the assignment, so a slow print
        // never delays the store.
        this.targetUrl = targetUrl;

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/bean/PayModelBean/setTargetUrl --> execution time : (" + ____COST_TIME + "ms)");
        }
    }
}
