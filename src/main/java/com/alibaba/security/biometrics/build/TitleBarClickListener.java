/*
 * Click handler that logs the click and forwards the same view to the click listener stored on the
 * title bar widget, doing nothing more when none is set.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.TitleBarWidget;
import com.tc.yjk.StatisticHelper;

public class TitleBarClickListener implements View.OnClickListener {
    public final TitleBarWidget widget;

    public TitleBarClickListener(TitleBarWidget titleBarWidget) {
        this.widget = titleBarWidget;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        if (TitleBarWidget.getClickListener(this.widget) != null) {
            TitleBarWidget.getClickListener(this.widget).onClick(view);
        }
    }
}
