/*
 * Declares an ARouter provider service that records tracking data and reports common events, in
 * overloads that add an event name and an extra map.
 */
package com.vellalor.itrack;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

public interface TrackService extends IProvider {

    /**
     * @param map
     * @param level
     * @param evtCode
     */
    void recordTrack(Map<String, String> map, String level, String evtCode);

    /**
     * The shorter overloads take fewer event fields.
     */
    void onCommonEvent(String eventId, String eventLabel);

    void onCommonEvent(String eventId, String eventLabel, String eventName);

    void onCommonEvent(String eventId, String eventLabel, String eventName, HashMap<String, Object> erroMap);

}
