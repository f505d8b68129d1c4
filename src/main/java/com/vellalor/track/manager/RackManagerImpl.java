/*
 * Implements the tracking manager by handing each record call to the shared Platform executor, so
 * TrackWorker writes the entry off the caller's thread, while sending and release do nothing here.
 */
package com.vellalor.track.manager;

import com.vellalor.util.threadpool.Platform;

import java.util.Map;

public class RackManagerImpl implements TrackManager{

    private boolean isUploading = false;

    @Override
    public void onSend(String themeType) {

    }

    @Override
    public void onRecord(Map<String, String> body, String level, String event) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                TrackWorker.recordTrack(body,level,event);
            }
        });
    }

    @Override
    public boolean isUploadingLog() {

      return isUploading;

    }

    @Override
    public void onRelease() {

    }
}
