/*
 * Holds one public route path constant that other code can reference.
 */
package com.ralnolio.buis_message;

public class RouterUrl {
    public static final String MSG_SHOW_URL = "/message/imserver";
}
