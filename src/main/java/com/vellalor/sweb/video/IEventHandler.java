/*
 * Contract for back presses and key-down events, each returning a boolean.
 */
package com.vellalor.sweb.video;

import android.view.KeyEvent;

public interface IEventHandler {

    public boolean back();

    public boolean onKeyDown(int keyCode, KeyEvent event);
}
