/*
 * Click handler that logs the click and asks the exit controller to handle exit, choosing from the
 * controller's params whether an alert is shown.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.tc.yjk.StatisticHelper;

public class ExitClickListener implements View.OnClickListener {
    public final ExitAlertController controller;

    public ExitClickListener(ExitAlertController controller) {
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        // With no params the alert defaults to on; otherwise the params' isShouldAlertOnExit flag
        // decides.
        boolean shouldAlert = ExitAlertController.getParams(this.controller) == null || ExitAlertController.getParams(this.controller).isShouldAlertOnExit();
        this.controller.handleExit(shouldAlert);
    }
}
