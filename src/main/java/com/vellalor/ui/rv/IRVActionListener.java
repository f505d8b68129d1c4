/*
 * Callback carrying an integer action type and an untyped payload object.
 */
package com.vellalor.ui.rv;

public interface IRVActionListener {
    void onAction(int type, Object object);
}
