/*
 * Declares the operations a camera capture view offers: showing a captured picture, playing a
 * recorded video, focusing at a point and resetting or confirming state.
 */
package com.vellalor.im.widget.tencentim.component.video.view;

import android.graphics.Bitmap;

public interface CameraView {
    void showPicture(Bitmap bitmap, boolean isVertical);
    void startPreviewCallback();
    boolean handlerFoucs(float x, float y);
    void playVideo(Bitmap firstFrame, String url);
    void stopVideo();
    void resetState(int type);
    void confirmState(int type);
    //set_tip
    void setTip(String tip);
}
