/*
 * Uses a plain AlertDialog and the HttpManager's download in place of the library's own update
 * dialog and download service, and checkNewApp always sends a GET with no parameters.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for the update-app library's manager (the library is not served): asks the app's
 * HttpManager for the version answer, shows the update dialog for a newer version (no "later"
 * and not cancelable when the update is forced), downloads the file through the HttpManager into
 * the app's storage and hands it to the system installer.
 */
public class UpdateAppManager {

    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final int topPic;
    private final int themeColor;
    private final boolean hideDialogOnDownloading;
    private AlertDialog dialog;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
        topPic = builder.topPic;
        themeColor = builder.themeColor;
        hideDialogOnDownloading = builder.hideDialogOnDownloading;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        httpManager.asyncGet(updateUrl, new HashMap<>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate()) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        });
    }

    void showDialog(final UpdateAppBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + bean.getNewVersion())
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即升级", (d, which) -> download(bean));
        // topPic becomes only the dialog icon and themeColor only the upgrade button's text
        // colour, where the library draws them as its dialog's header picture and theme.
        if (topPic != 0) builder.setIcon(topPic);
        if (!bean.isConstraint()) builder.setNegativeButton("以后再说", null);
        dialog = builder.show();
        if (themeColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
    }

    private void download(UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        String path = activity.getExternalFilesDir(null) != null
                ? activity.getExternalFilesDir(null).getAbsolutePath() : activity.getFilesDir().getAbsolutePath();
        httpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (hideDialogOnDownloading && dialog != null) dialog.dismiss();
            }

            // Progress and download errors are dropped here, unlike the library, which shows the
            // download's progress and reports its failure.
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(File file) {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(install);
                } catch (RuntimeException e) {
                    // no installer on this device
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private int topPic;
        private int themeColor;
        private boolean hideDialogOnDownloading;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder hideDialogOnDownloading() {
            hideDialogOnDownloading = true;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
