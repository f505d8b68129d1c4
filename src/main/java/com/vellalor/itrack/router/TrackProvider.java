/*
 * Looks up the tracking service through ARouter by its route path.
 */
package com.vellalor.itrack.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellalor.itrack.TrackService;

/**
 * The tracking service, found through ARouter.
 */
public class TrackProvider {

    public static final String TRACK_SERVICE_URL = "/track/service";

    public static TrackService getDebugService() {
        // Each call builds the route again and casts the navigation result to TrackService.
        return (TrackService) ARouter.getInstance().build(TRACK_SERVICE_URL).navigation();
    }
}
