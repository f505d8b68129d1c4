/*
 * Callback that runs when a registered developer option is selected.
 */
package com.vellalor.idebug;

public interface DevOptionHandler {
    
    void onOptionSelected();
}
