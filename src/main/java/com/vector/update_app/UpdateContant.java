/*
 * Declares one string constant, UPDATE_PROGRESS, whose value matches its name.
 */
package com.vector.update_app;

public interface UpdateContant {

    String UPDATE_PROGRESS = "UPDATE_PROGRESS";
}
