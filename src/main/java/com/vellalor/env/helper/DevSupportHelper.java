/*
 * Facade that wires a floating view to the debug option dialog. The constructor builds both
 * collaborators from one Context and hands the FloatView a callback that opens the dialog through
 * DevSupportHelperImpl. addDevOption forwards custom entries to that same impl, and onRelease
 * removes the floating view.
 */
package com.vellalor.env.helper;

import android.content.Context;

import com.vellalor.env.ui.widget.FloatView;
import com.vellalor.idebug.DevOptionHandler;

public class DevSupportHelper {

    private DevSupportHelperImpl mDevSupportManagerImpl;
    private FloatView mFloatView;

    public DevSupportHelper(Context context) {
        mDevSupportManagerImpl = new DevSupportHelperImpl(context);
        // The method reference means a trigger from the floating view reaches the private
        // showDevOptionDialog.
        mFloatView = new FloatView(context, this::showDevOptionDialog);
    }

    private void showDevOptionDialog() {
        long startTime = System.currentTimeMillis();
        if (null != mDevSupportManagerImpl) {
            mDevSupportManagerImpl.showDevOptionDialog();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/helper/DevSupportHelper/showDevOptionDialog --> " +
                    "execution time : (" + costTime + "ms)");
        }
    }

    public void addDevOption(String title, DevOptionHandler handler) {
        long startTime = System.currentTimeMillis();
        // Options added here are merged into the menu only the next time the dialog is shown.
        if (null != mDevSupportManagerImpl) {
            mDevSupportManagerImpl.addDevOption(title, handler);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/helper/DevSupportHelper/addDevOption --> " +
                    "execution time : (" + costTime + "ms)");
        }
    }

    public void onRelease() {
        long startTime = System.currentTimeMillis();
        // Only the floating view is torn down; registered options stay in the impl.
        if (null != mFloatView) {
            mFloatView.removeFloatView();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/helper/DevSupportHelper/onRelease --> " +
                    "execution time : (" + costTime + "ms)");
        }
    }

}
