/*
 * Click handler that logs the click, closes and hides the guide widget, then tells the widget's
 * callback, if one is set, that the guide was closed.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.ALBiometricsActivityParentView;
import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;
import com.tc.yjk.StatisticHelper;

public class GuideClickListener implements View.OnClickListener {
    public final GuideWidget widget;

    public GuideClickListener(GuideWidget guideWidget) {
        this.widget = guideWidget;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        this.widget.close();
        this.widget.setVisibility(View.GONE);
        // The callback runs only after close and hide, so its receiver sees the guide already
        // gone.
        ALBiometricsActivityParentView.Callback callback = this.widget.callback;
        if (callback != null) {
            callback.onGuideClosed(true);
        }
    }
}
