/*
 * Screen that lets a user pick one of four environment names from a spinner and, on save, stores
 * it, removes the logged-in user and restarts the app. The spinner listener only records the
 * chosen name in buildType, and the save button acts on it. Nothing is stored unless an item has
 * been picked, since buildType starts null.
 */
package com.vellalor.env.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellalor.core.base.ui.activity.BaseActivity;
import com.vellalor.env.R;
import com.vellalor.env.RouterUrl;
import com.vellalor.env.restart.RestartAPPTool;
import com.vellalor.env.util.StoreSwitchEnvUtil;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tc.yjk.StatisticHelper;
import com.ralnolio.interface_login.LoginRouter;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterUrl.SWITCH_LOG_URL)
public class ToggleEnvActivity extends BaseActivity {

    String buildType;

    /**
     * Stored values differ from the constant names: DEBUG stores "test" and BETA stores "dev", and
     * setEnv receives the string, not the name.
     */
    public static final String PREPARE = "prepare";
    public static final String DEBUG = "test";
    public static final String BETA = "dev";
    public static final String ONLINE = "release";

    @Override
    public int getLayoutID() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/ToggleEnvActivity/getLayoutID --> execution time : (" + time + "ms)");
        }
        return R.layout.debugtool_switch_enviorment;
    }


    @Override
    public void initView() {
        long time = System.currentTimeMillis();
        setTitle("切换环境");
        List<String> dataset = new ArrayList<>();
        dataset.add(DEBUG);
        dataset.add(BETA);
        dataset.add(PREPARE);
        dataset.add(ONLINE);
        MaterialSpinner spinner = findViewById(R.id.spinner_env);
        spinner.setItems(dataset);
        // The int from getCurrentEnv is used directly as a spinner index, so the list order above
        // (test, dev, prepare, release at 0 to 3) must match the numbering it returns.
        spinner.setSelectedIndex(StoreSwitchEnvUtil.getCurrentEnv());
        spinner.setOnItemSelectedListener((view, position, id, item) -> {
            long time2 = System.currentTimeMillis();
            buildType = item.toString();
            time2 = System.currentTimeMillis() - time2;
            if (time2 > 500) {
                System.out.println("com/vellalor/env/ui/ToggleEnvActivity/lambda$initView$0 --> execution time : (" + time2 + "ms)");
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(v -> {
            long time2 = System.currentTimeMillis();
            StatisticHelper.viewOnClick(v);
            // TextUtils.isEmpty treats null as empty, so tapping save before choosing an item does
            // nothing.
            if (!TextUtils.isEmpty(buildType)) {
                StoreSwitchEnvUtil.setEnv(buildType);
                // Storing the environment, removing the user and calling restartAPP with this
                // activity and 1000 run only together, in this order, inside the same non-empty
                // check.
                LoginRouter.INSTANCE.getLoginService().removeUser();
                RestartAPPTool.restartAPP(this, 1000);
            }
            time2 = System.currentTimeMillis() - time2;
            if (time2 > 500) {
                System.out.println("com/vellalor/env/ui/ToggleEnvActivity/lambda$initView$1 --> execution time : (" + time2 + "ms)");
            }
        });
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/ToggleEnvActivity/initView --> execution time : (" + time + "ms)");
        }
    }

    @Override
    protected boolean isStatusBarTopPadding() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/ToggleEnvActivity/isStatusBarTopPadding --> execution time : (" + time + "ms)");
        }
        return true;
    }
}
