/*
 * Single-method callback interface with no arguments and no return value.
 */
package com.vellalor.env.helper;

public interface DevOptionHandler {
    public void onOptionSelected();
}
