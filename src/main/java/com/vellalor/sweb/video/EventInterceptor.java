/*
 * Single-method contract: event() takes no arguments and returns a boolean.
 */
package com.vellalor.sweb.video;

public interface EventInterceptor {
    boolean event();
}
