/*
 * Click handler that logs the click, then hands the presenter's params to the retry callback of
 * the given dialog actions; it matches the action-click handler except that it uses retryCallback.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.tc.yjk.StatisticHelper;

public class RetryClickListener implements View.OnClickListener {
    public final DialogPresenter presenter;
    public final DialogPresenter.DialogActions actions;

    public RetryClickListener(DialogPresenter presenter, DialogPresenter.DialogActions actions) {
        this.presenter = presenter;
        this.actions = actions;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        this.actions.retryCallback.handle(DialogPresenter.getParams(this.presenter));
    }
}
