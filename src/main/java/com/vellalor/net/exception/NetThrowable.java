/*
 * Result object handed back by an INetExceptionHandler, carrying the original throwable as its
 * cause along with a code and message set afterwards. The getters and setters only read and write
 * the two fields, each timing itself like the other classes.
 */
package com.vellalor.net.exception;

public class NetThrowable extends Throwable {
    private int code;
    /**
     * This field is separate from Throwable's own detail message, so the message given to
     * setMessage is the one callers read.
     */
    private String message;

    public NetThrowable(Throwable throwable) {
        // Only the cause is set here; the code stays 0 and the message stays null until the
        // handler sets them.
        super(throwable);
    }


    public int getCode() {
        long start= System.currentTimeMillis();
        int localVariable=code;
        long end= System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/NetThrowable/getCode --> execution time : (" + duration + "ms)");
        }
        return localVariable;
    }

    public void setCode(int code) {
        long start= System.currentTimeMillis();
        this.code = code;
        long end= System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/NetThrowable/setCode --> execution time : (" + duration + "ms)");
        }
    }

    /**
     * Overridden to return the field, so it gives null until setMessage is called instead of
     * falling back to a message built from the cause.
     */
    @Override
    public String getMessage() {
        long start= System.currentTimeMillis();
        String localVariable=message;
        long end= System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/NetThrowable/getMessage --> execution time : (" + duration + "ms)");
        }
        return localVariable;
    }

    public void setMessage(String message) {
        long start= System.currentTimeMillis();
        this.message = message;
        long end= System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/NetThrowable/setMessage --> execution time : (" + duration + "ms)");
        }
    }
}
