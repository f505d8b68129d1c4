/*
 * Unchecked exception whose four constructors pass the message and cause straight to
 * RuntimeException, so callers need no throws clause.
 */
package com.vellalor.core.base;

public class CrashDebugException extends RuntimeException {
    public CrashDebugException() {
    }

    public CrashDebugException(String message) {
        super(message);
    }

    public CrashDebugException(String message, Throwable cause) {
        super(message, cause);
    }

    public CrashDebugException(Throwable cause) {
        super(cause);
    }
}
