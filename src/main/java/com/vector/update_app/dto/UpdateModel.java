package com.vector.update_app.dto;

/**
 * The server's version answer as the main screen hands it on (the same data as its UpdateDto):
 * state 0 an optional update, 1 a forced one, 2 none.
 */
public class UpdateModel {

    private int state;
    private String url;
    private String appVersion;
    private String versionDesc;

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
