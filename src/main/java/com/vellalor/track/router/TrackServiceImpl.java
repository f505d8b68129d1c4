/*
 * Router-registered tracking service with two paths: recordTrack hands entries to TrackSdk for the
 * local log, while onCommonEvent builds a parameter map for a page event and queues it as a
 * TrackTask aimed at the addLog endpoint.
 */
package com.vellalor.track.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellalor.core.base.CorConstant;
import com.vellalor.itrack.TrackService;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.track.manager.TrackSdk;
import com.vellalor.track.track.TrackTask;
import com.vellalor.track.track.TrackTaskManager;
import com.vellalor.util.DateUtils;
import com.vellalor.util.SpUtils;
import com.google.gson.Gson;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_push.PushRouter;

import java.util.HashMap;
import java.util.Map;

@Route(path = TrackProvider.TRACK_SERVICE_URL)
public class TrackServiceImpl implements TrackService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void recordTrack(Map<String, String> body, String level, String evtCode) {
        // Exceptions from the SDK are printed and swallowed, so tracking never throws into the
        // caller.
        try {
            TrackSdk.getInstance().record(body,  level,evtCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private static final String TAG = "SplashActivity_TYPE";
    private static final String VALUE = "SplashActivity_SAVE";

    /**
     * Built once per instance from the log base URL, so later changes to that base are not seen by
     * this instance.
     */
    String url = UrlUtils.getLogReferUrl() +"addLog";

    @Override
    public void onCommonEvent(String cPageCode, String cEvtCode, String evtType, HashMap<String, Object> evtProps) {
      try {
          HashMap<String, Object> hashMap = new HashMap<>();
          hashMap.put("appId", CorConstant.APP_ID);
          hashMap.put("channelId",CorConstant.APP_CHANNEL);
          //保存的值等於VALUE時才設置deviceId
          if (SpUtils.getInstance().decodeString(TAG).equals(VALUE)) {
              //获取要设置的deviceId
              hashMap.put("deviceId",PushRouter.getPushService().getDeviceId());
          }
          // evtTime and reqDateTime come from two separate clock reads with the same pattern, so
          // they can differ by a second at a boundary.
          hashMap.put("evtTime", DateUtils.time2YYMMDD(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
          hashMap.put("reqDateTime",DateUtils.time2YYMMDD(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
          hashMap.put("userId", LoginRouter.INSTANCE.getLoginService().getUserId());
          hashMap.put("evtType", evtType);
          hashMap.put("evtCode", cEvtCode);
          hashMap.put("pageCode", cPageCode);
          // evtProps is sent as a JSON string rather than a nested object, and it is omitted when
          // null.
          if(evtProps != null){
              hashMap.put("evtProps",  new Gson().toJson(evtProps));
          }
          if(evtProps != null){
              hashMap.put("evtProps",  new Gson().toJson(evtProps));
          }
          // The event is only queued here; sending happens later through TrackTaskManager, outside
          // this try block.
          TrackTask trackTask = new TrackTask(url, hashMap);
          //放入任务队列
          TrackTaskManager.getInstance().addTask(trackTask);
      }catch (Exception e){
          e.printStackTrace();
      }

    }

    @Override
    public void onCommonEvent(String cPageCode, String cEvtCode) {
        // Delegates with a null evtType and evtProps, so evtProps is left out and evtType is
        // stored as null.
        onCommonEvent(cPageCode, cEvtCode, null, null);
    }

    @Override
    public void onCommonEvent(String cPageCode, String cEvtCode, String evtType) {
        onCommonEvent(cPageCode, cEvtCode, evtType, null);
    }

}
