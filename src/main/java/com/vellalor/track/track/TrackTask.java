/*
 * Sends one tracking record to the server: run() passes the stored URL and body to the addLog call
 * of TrackApiService, applies the shared scheduler composition, and subscribes an observer that
 * only logs success or failure. The response body is not read or kept. The task holds no state
 * besides its two fields. Each callback and run() print a timing line only when they take over 500
 * ms.
 */
package com.vellalor.track.track;

import android.util.Log;

import com.vellalor.net.ResultObserver;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.exception.NetThrowable;
import com.vellalor.track.api.TrackApiService;
import com.vellalor.track.bean.TrackModelBean;

import java.util.HashMap;

public class TrackTask implements Runnable {
    private String postUrl;
    private HashMap<String, Object> postBody;

    public TrackTask(String postUrl, HashMap<String, Object> postBody) {
        this.postUrl = postUrl;
        this.postBody = postBody;
    }

    @Override
    public void run() {
        long current = System.currentTimeMillis();
        // The URL and body go into the request unchanged; the subscription result is not kept, so
        // a task cannot be cancelled once run.
        RetrofitHelp.getService(TrackApiService.class).addLog(postUrl, postBody)
                .compose(RxSchedulers.observableCompose())
                .subscribeWith(new ResultObserver<ResultEntity<TrackModelBean>>() {
                    @Override
                    protected void onHandleSuccess(ResultEntity<TrackModelBean> trackModelBeanResultEntity) {
                        long current = System.currentTimeMillis();
                        Log.d("==track", "埋点成功");

                        long ms = System.currentTimeMillis() - current;
                        if (ms > 500L) {
                            System.out.println("com/vellalor/track/track/TrackTask$1/onHandleSuccess --> execution time : (" + ms + "ms)");
                        }


                    }

                    @Override
                    protected void onHandleError(NetThrowable e) {
                        long current = System.currentTimeMillis();
                        // The base observer's error handling runs before the failure is logged;
                        // the error is not retried or rethrown here.
                        super.onHandleError(e);
                        Log.d("==track", "埋点失败");

                        long ms = System.currentTimeMillis() - current;
                        if (ms > 500L) {
                            System.out.println("com/vellalor/track/track/TrackTask$1/onHandleError --> execution time : (" + ms + "ms)");
                        }


                    }
                });

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/track/track/TrackTask/run --> execution time : (" + ms + "ms)");
        }

    }
}
