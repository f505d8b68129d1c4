/*
 * Fetches the UpdateService from ARouter by the UPDATE_URL path, casting the navigation result.
 */
package com.vellalor.interface_update;

import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateProvider {
    public static UpdateService getUpdateService() {
        return (UpdateService) ARouter.getInstance()
                .build(UpdateUrl.UPDATE_URL).navigation();
    }
}
