/*
 * Debug tool service that ARouter resolves as a provider; it initialises the tools, reports the
 * current environment and registers options.
 */
package com.vellalor.idebug;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DebugToolService extends IProvider {

    void initDebugTool(Context context);

    int getCurrentEnv();

    void addDevOption(String title, DevOptionHandler optionHandler);
}
