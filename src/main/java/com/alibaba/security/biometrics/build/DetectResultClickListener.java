/*
 * Click handler that logs the click and reports the action chosen at construction, with flag 0 and
 * the extra value, to the widget's result listener when one is set. It then hides the widget.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;
import com.tc.yjk.StatisticHelper;

public class DetectResultClickListener implements View.OnClickListener {
    public final DetectActionResultWidget widget;
    public final int action;
    public final int extraValue;

    public DetectResultClickListener(DetectActionResultWidget detectActionResultWidget, int action, int extra) {
        this.widget = detectActionResultWidget;
        this.action = action;
        this.extraValue = extra;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        // The widget is hidden below whether or not a listener is set, so it always closes on
        // click.
        if (DetectActionResultWidget.getResultListener(this.widget) != null) {
            DetectActionResultWidget.getResultListener(this.widget).onResult(action, 0, extraValue);
        }
        // GONE also takes the widget out of the layout.
        this.widget.setVisibility(View.GONE);
    }
}
