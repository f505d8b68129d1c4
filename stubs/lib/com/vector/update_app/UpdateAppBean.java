/*
 * Holds the parsed answer; isUpdate is true only when update is exactly "Yes", and originRes and
 * versionCode are stored with no getter.
 */
package com.vector.update_app;

/**
 * Stand-in for the update-app library's version answer (the library is not served).
 */
public class UpdateAppBean {

    private String update;
    private String originRes;
    private String newVersion;
    private int versionCode;
    private String apkFileUrl;
    private boolean constraint;
    private String updateLog;

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setOriginRes(String originRes) {
        this.originRes = originRes;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}
