/*
 * Unchecked exception that pairs a message with an integer code; NetExceptionHandler copies both
 * into a NetThrowable, so the code passed here is the code callers see.
 */
package com.vellalor.net.exception;

public class ApiException extends RuntimeException{

    private int code;


    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        // The read is timed, and a line is printed only when it takes over 500 ms.
        long start= System.currentTimeMillis();
        int localVariable=code;
        long end= System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/ApiException/getCode --> execution time : (" + duration + "ms)");
        }
        return localVariable;
    }
}
