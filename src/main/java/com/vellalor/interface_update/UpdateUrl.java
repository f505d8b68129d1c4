/*
 * Holds the ARouter path that UpdateProvider uses to locate the UpdateService.
 */
package com.vellalor.interface_update;

public class UpdateUrl {
    public final static String UPDATE_URL = "/update/tools";
}
