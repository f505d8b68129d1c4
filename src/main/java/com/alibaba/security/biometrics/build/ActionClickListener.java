/*
 * Click handler that records the click through StatisticHelper, then hands the presenter's params
 * to the action callback of the given dialog actions, which must be non-null when a click arrives.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.tc.yjk.StatisticHelper;

public class ActionClickListener implements View.OnClickListener {
    public final DialogPresenter presenter;
    public final DialogPresenter.DialogActions actions;

    public ActionClickListener(DialogPresenter presenter, DialogPresenter.DialogActions actions) {
        this.presenter = presenter;
        this.actions = actions;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        this.actions.actionCallback.handle(DialogPresenter.getParams(this.presenter));
    }
}
