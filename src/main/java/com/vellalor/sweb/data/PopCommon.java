/*
 * Order data holder whose five fields are public and are also exposed through timed getters and
 * setters, so callers may use either path and see the same values. The data field holds another
 * PopCommon, which lets one instance wrap a nested payload of the same shape to any depth, with
 * null ending the chain. Each accessor prints its method path and elapsed time only when the call
 * exceeds 500 ms.
 */
package com.vellalor.sweb.data;

public class PopCommon {
    public String orderInfo;
    public String payNo;

    public String orderName;
    /**
     * Values set on the nested instance are not copied up to this one, so a reader must check both
     * levels.
     */
    public PopCommon data;

    /**
     * Exposed through getOrderNumbers and setOrderNumbers, so the accessor pair's name is plural
     * while the field's name is singular; anything that matches fields to accessors by name sees
     * two different names.
     */
    public String orderNumber;

    public String getOrderInfo() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // Direct field read; because the field is public, the value may also have been
            // assigned without going through setOrderInfo.
            result = orderInfo;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/getOrderInfo --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    public void setOrderInfo(String orderInfo) {
        long startTime = System.currentTimeMillis();
        try {
            this.orderInfo = orderInfo;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/setOrderInfo --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }

    public String getPayNo() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            result = payNo;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/getPayNo --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    public void setPayNo(String payNo) {
        long startTime = System.currentTimeMillis();
        try {
            // Only assigns; the pay number gets no format check, and null or empty values are kept
            // as given.
            this.payNo = payNo;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/setPayNo --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }

    public String getOrderName() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            result = orderName;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/getOrderName --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    public void setOrderName(String orderName) {
        long startTime = System.currentTimeMillis();
        try {
            this.orderName = orderName;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/setOrderName --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }

    public PopCommon getData() {
        long startTime = System.currentTimeMillis();
        PopCommon result = null;
        try {
            // Returns the nested instance, or null when none was set; calling
            // getData().getOrderInfo() on a null result throws NullPointerException.
            result = data;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/getData --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    public void setData(PopCommon data) {
        long startTime = System.currentTimeMillis();
        try {
            this.data = data;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/setData --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }

    public String getOrderNumbers() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // Reads orderNumber; there is no field named orderNumbers.
            result = orderNumber;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/getOrderNumbers --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    public void setOrderNumbers(String orderNumbers) {
        long startTime = System.currentTimeMillis();
        try {
            // Writes to orderNumber, the same field that getOrderNumbers and direct access read.
            this.orderNumber = orderNumbers;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/PopCommon/setOrderNumbers --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }
}
