/*
 * Contract for a tracking backend: record entries, send by theme, report uploads, release.
 */
package com.vellalor.track.manager;

import java.util.Map;

public interface TrackManager {

    void onSend(String themeType);

    void onRecord(Map<String, String> body, String level, String event);

    boolean isUploadingLog();

    void onRelease();

}
