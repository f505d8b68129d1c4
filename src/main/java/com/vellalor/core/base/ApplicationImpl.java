/*
 * Hook receiving the Application plus a flag for the main process.
 */
package com.vellalor.core.base;

import android.app.Application;

public interface ApplicationImpl {
    void onCreate(Application application, boolean isMainProcess);
}
