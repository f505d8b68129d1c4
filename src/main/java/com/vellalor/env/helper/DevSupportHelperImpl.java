/*
 * Builds and shows a list dialog of debug options, each a title mapped to a DevOptionHandler.
 * Callers register custom options with addDevOption. showDevOptionDialog then inserts two built-in
 * routing options, merges the custom ones after them, and builds a new AlertDialog from that
 * combined map. The Context is held weakly; if it has been collected, the dialog is not shown and
 * the built-in options skip navigation.
 */
package com.vellalor.env.helper;

import android.app.AlertDialog;
import android.content.Context;

import com.vellalor.env.RouterUrl;
import com.vellalor.idebug.DevOptionHandler;
import com.vellalor.router.RouterSdk;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public class DevSupportHelperImpl implements DevSupportCallback {

    private AlertDialog mDevOptionsDialog;
    /**
     * Combined menu that persists across shows; LinkedHashMap keeps insertion order so list
     * positions match handler positions, and re-putting an existing key keeps its place.
     */
    private final LinkedHashMap<String, DevOptionHandler> mDevOptions = new LinkedHashMap<>();
    /**
     * Custom options by title; a repeated title replaces the earlier handler.
     */
    private final LinkedHashMap<String, DevOptionHandler> mCustomOptions = new LinkedHashMap<>();
    /**
     * Held weakly so this helper does not keep the Context alive.
     */
    private WeakReference<Context> mContext;

    public DevSupportHelperImpl(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    @Override
    public void addDevOption(String title, DevOptionHandler handler) {
        long startTime = System.currentTimeMillis();
        mCustomOptions.put(title, handler);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/helper/DevSupportHelperImpl/addDevOption --> " +
                    "execution time : (" + costTime + "ms)");
        }

    }

    @Override
    public void showDevOptionDialog() {
        long startTime = System.currentTimeMillis();
        // Re-putting the same titles on each show overwrites the handlers but keeps their first
        // positions, so the built-ins stay at indexes 0 and 1.
        mDevOptions.put("切换环境", () -> {
            long startTime1 = System.currentTimeMillis();
            if (mContext.get() != null) {
                // Navigates to the switch route with a fixed query appended.
                RouterSdk.getInstance().navigation(RouterUrl.SWITCH_LOG_URL + "?id=12");
            }


            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 500) {
                System.out.println(
                        "com/vellalor/env/helper/DevSupportHelperImpl/lambda$showDevOptionDialog$0 --> " + "execution " +
                                "time : (" + costTime1 + "ms)");
            }
        });
        mDevOptions.put("查看Log日志", () -> {
            long startTime2 = System.currentTimeMillis();
            if (mContext.get() != null) {
                RouterSdk.getInstance().navigation(RouterUrl.WATCH_LOG_URL + "?id=12");
            }


            long costTime2 = System.currentTimeMillis() - startTime2;
            if (costTime2 > 500) {
                System.out.println(
                        "com/vellalor/env/helper/DevSupportHelperImpl/lambda$showDevOptionDialog$1 --> " + "execution " +
                                "time : (" + costTime2 + "ms)");
            }
        });
        if (mCustomOptions.size() > 0) {
            // Custom entries land after the built-ins; a custom title equal to a built-in one
            // replaces that handler in its slot.
            mDevOptions.putAll(mCustomOptions);
        }
        if (mContext.get() != null) {
            mDevOptionsDialog = new AlertDialog.Builder(mContext.get()).setItems(mDevOptions.keySet().toArray(new String[0]), (dialog, which) -> {
                long startTime3 = System.currentTimeMillis();
                // Handlers are indexed by which in the same iteration order as the titles; with
                // one custom option, tapping the third row (index 2) runs that custom handler.
                mDevOptions.values().toArray(new DevOptionHandler[0])[which].onOptionSelected();


                long costTime3 = System.currentTimeMillis() - startTime3;
                if (costTime3 > 500) {
                    System.out.println(
                            "com/vellalor/env/helper/DevSupportHelperImpl/lambda$showDevOptionDialog$2 --> " + "execution " +
                                    "time : (" + costTime3 + "ms)");
                }
            }).setOnCancelListener(dialog -> {
                long startTime4 = System.currentTimeMillis();
                // Cleared only on cancel; otherwise each show just overwrites the field with a new
                // dialog.
                mDevOptionsDialog = null;


                long costTime4 = System.currentTimeMillis() - startTime4;
                if (costTime4 > 500) {
                    System.out.println(
                            "com/vellalor/env/helper/DevSupportHelperImpl/lambda$showDevOptionDialog$3 --> " + "execution " +
                                    "time : (" + costTime4 + "ms)");
                }
            }).create();
            mDevOptionsDialog.show();
        }


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println(
                    "com/vellalor/env/helper/DevSupportHelperImpl/showDevOptionDialog --> " + "execution time : (" +
                            costTime + "ms)");
        }

    }
}
