package com.vector.update_app;

/**
 * Stand-in for the update-app library's check callback (the library is not served): the app
 * turns the answer into an UpdateAppBean; a newer version shows the update dialog.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog(updateApp);
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
