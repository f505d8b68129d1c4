/*
 * Declares one callback, singleClick, which takes no arguments and returns nothing.
 */
package com.vellalor.env.ui.widget;

public interface FloatViewListener {

    /**
     * 点击
     */
    void singleClick();
}
