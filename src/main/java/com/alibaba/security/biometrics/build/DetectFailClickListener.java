/*
 * Click handler that logs the click, reports a failure result to the widget's result listener when
 * one is set, and then hides the widget.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;
import com.tc.yjk.StatisticHelper;

public class DetectFailClickListener implements View.OnClickListener {
    public final DetectActionResultWidget widget;
    public final int extraValue;

    public DetectFailClickListener(DetectActionResultWidget detectActionResultWidget, int extra) {
        this.widget = detectActionResultWidget;
        this.extraValue = extra;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        if (DetectActionResultWidget.getResultListener(this.widget) != null) {
            // Fixed code 20002 with flag 1 marks this failure path, while the result-click handler
            // sends its stored action with flag 0.
            DetectActionResultWidget.getResultListener(this.widget).onResult(20002, 1, extraValue);
        }
        this.widget.setVisibility(View.GONE);
    }
}
