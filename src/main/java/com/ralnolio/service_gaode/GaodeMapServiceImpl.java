/*
 * Offers location requests as a GaodeService that ARouter registers under
 * GaodeToolUrl.GAODE_TOOL_URL. requestLocation builds a new GaodeLocationHelper for each call and
 * picks its prompting or prompt-free path from hasPermission, so the result or failure arrives
 * later through the given callback. init does no setup beyond timing itself.
 */
package com.ralnolio.service_gaode;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralnolio.interface_gaode.GaodeService;
import com.ralnolio.interface_gaode.IGaodeCallback;
import com.ralnolio.interface_gaode.router.GaodeToolUrl;

@Route(path = GaodeToolUrl.GAODE_TOOL_URL)
public class GaodeMapServiceImpl implements GaodeService {

    /**
     * A null context returns with no callback at all. A non-null one must be an Activity, or the
     * cast throws ClassCastException. The raw callback is handed to a helper typed for LocationDTO
     * results.
     */
    @Override
    public void requestLocation(Context context, boolean hasPermission, IGaodeCallback callBack) {
        long ms_TimeStart = System.currentTimeMillis();
        if (context == null) {
            long ms_TimeEnd = System.currentTimeMillis();
            if (ms_TimeEnd - ms_TimeStart > 500) {
                System.out.println("com/ralnolio/service_gaode/GaodeMapServiceImpl/requestLocation --> execution time : (" +
                        (ms_TimeEnd - ms_TimeStart) + "ms)");
            }
            return;
        }
        GaodeLocationHelper helper = new GaodeLocationHelper(((Activity) context), callBack);
        // true skips the permission prompt and locates in battery-saving mode; false asks for fine
        // location first and uses high-accuracy mode.
        if (hasPermission) {
            helper.requestLocationHasPermission();
        } else {
            helper.requestLocation();
        }
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeMapServiceImpl/requestLocation --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
    }

    /**
     * Nothing is initialised here; the method only measures its own duration.
     */
    @Override
    public void init(Context context) {
        long ms_TimeStart = System.currentTimeMillis();
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeMapServiceImpl/init --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
    }

}
