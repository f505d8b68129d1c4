/*
 * Contract for registering titled debug options and showing their chooser dialog.
 */
package com.vellalor.env.helper;

import com.vellalor.idebug.DevOptionHandler;

public interface DevSupportCallback {

    void addDevOption(String title, DevOptionHandler handler);

    void showDevOptionDialog();

}
