/*
 * Holds one decoded server response envelope: a code, an error code and message, a server
 * timestamp and a typed data payload. The response converter parses every body into this type,
 * reads the server time, and uses isSuccess to decide whether to throw, with the error getters
 * supplying the exception's message and code. Every accessor times its own body with
 * System.currentTimeMillis and prints its method path to standard output only when that took more
 * than 500 ms.
 */
package com.vellalor.net.bean;

import android.text.TextUtils;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class ResultEntity<T> implements Serializable {

    /**
     * Kept apart from error_code; isSuccess never reads this field.
     */
    private int code;
    /**
     * Exposed only through getError_msg and setError_msg; with default Gson field naming it is
     * filled from the JSON key msg.
     */
    private String msg;
    private int error_code;
    /**
     * Has no setter, so it is set only by deserialization and stays 0 when the JSON lacks
     * server_time.
     */
    private long server_time;

    /**
     * When the converter parses with the raw ResultEntity.class, the type argument is erased, so
     * Gson fills this with generic maps, lists, strings, numbers or booleans.
     */
    public T data;

    public int getCode() {
        long start = System.currentTimeMillis();
        int res = code;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/getCode --> execution time : (" + cost + "ms)");
        return res;
    }

    public void setCode(int code) {
        long start = System.currentTimeMillis();
        this.code = code;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/setCode --> execution time : (" + cost + "ms)");
    }

    public String getError_msg() {
        long start = System.currentTimeMillis();
        // A null or empty msg yields the fixed fallback text, so an exception built from this
        // getter always has a non-empty message.
        String res = TextUtils.isEmpty(msg) ? "数据错误" : msg;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/getError_msg --> execution time : (" + cost + "ms)");
        return res;
    }

    public void setError_msg(String msg) {
        long start = System.currentTimeMillis();
        this.msg = msg;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/setError_msg --> execution time : (" + cost + "ms)");
    }

    public int getError_code() {
        long start = System.currentTimeMillis();
        int res = error_code;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/getError_code --> execution time : (" + cost + "ms)");
        return res;
    }

    public void setError_code(int error_code) {
        long start = System.currentTimeMillis();
        this.error_code = error_code;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/setError_code --> execution time : (" + cost + "ms)");
    }

    public T getData() {
        long start = System.currentTimeMillis();
        T res = data;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/getData --> execution time : (" + cost + "ms)");
        return res;
    }

    public void setData(T data) {
        long start = System.currentTimeMillis();
        this.data = data;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/setData --> execution time : (" + cost + "ms)");
    }

    public boolean isSuccess(){
        long start = System.currentTimeMillis();
        // Both 0 and 200 count as success; a body with no error_code key leaves the field at its
        // default 0, so it is treated as a success.
        boolean res = error_code == 0 || error_code == 200;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/isSuccess --> execution time : (" + cost + "ms)");
        return res;
    }

    public long getServerTime(){
        long start = System.currentTimeMillis();
        long res = server_time;
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/bean/ResultEntity/getServerTime --> execution time : (" + cost + "ms)");
        return res;
    }
}
