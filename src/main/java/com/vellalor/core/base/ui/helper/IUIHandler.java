/*
 * Contract for a UI host: supply its Context, handle errors by integer type with optional tips,
 * and show or dismiss progress, optionally as a dialog.
 */
package com.vellalor.core.base.ui.helper;

import android.content.Context;

public interface IUIHandler {

    Context getContext();

    void handleError(int errorType, Throwable tr);

    void handleError(int errorType, boolean isShowTips, Throwable tr);

    void handleShowProgress(boolean cancelable);

    void handleShowProgress(boolean cancelable, boolean isDialog);

    void handleDismissProgress(boolean isDialog);

}
