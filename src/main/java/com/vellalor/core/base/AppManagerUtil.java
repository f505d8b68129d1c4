/*
 * Tracks the app's live activities in one static list, fed by lifecycle callbacks that
 * registerActivityListener installs, so activities created before that call are not in it. The
 * list keeps creation order, and a resumed activity moves to its end, so the last entry is the one
 * most recently resumed. currentActivity, findActivity and the finish helpers read that list, and
 * addSingleInstanceActivity sets per-class caps that are checked as each activity is created.
 * isMainProcess compares the package name with the name of the process whose pid is this one.
 */
package com.vellalor.core.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the stack of live activities (registered once from BaseApplication) and answers the
 * process checks.
 */
public class AppManagerUtil {

    /**
     * Order matters: the most recently resumed activity is always last, which currentActivity and
     * findActivity rely on. Entries leave only in onActivityDestroyed.
     */
    private static final List<Activity> activityStack = new ArrayList<>();
    /**
     * Classes that may have at most the given number of live instances; older ones are finished.
     */
    private static final Map<Class<?>, Integer> singleInstances = new HashMap<>();

    public static void registerActivityListener(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
                // The new activity was just appended, so it is the last of its class in the list.
                // Only the oldest surplus instances are finished.
                Integer max = singleInstances.get(activity.getClass());
                if (max != null) {
                    List<Activity> same = new ArrayList<>();
                    for (Activity a : activityStack) {
                        if (a.getClass() == activity.getClass()) same.add(a);
                    }
                    // Example: a cap of 1 with three live instances gives same.size() - max = 2,
                    // so the two oldest are finished and the new one stays. A cap of 0 finishes
                    // the new one too. finish() does not remove anything here; the entries leave
                    // when onActivityDestroyed runs.
                    for (int i = 0; i < same.size() - max; i++) {
                        same.get(i).finish();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity is the current one
                if (activityStack.remove(activity)) activityStack.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal, destroyed activities would stay reachable through
                // currentActivity and findActivity.
                activityStack.remove(activity);
            }
        });
    }

    public static void addSingleInstanceActivity(Class<?> cls, int maxCount) {
        singleInstances.put(cls, maxCount);
    }

    public static Activity currentActivity() {
        // Returns null when no tracked activity is alive, so callers must handle null.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public static Activity findActivity(Class<?> cls) {
        // Scans from the end, so it returns the most recently resumed instance. The class test is
        // exact, so a subclass instance does not match.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() == cls) return activity;
        }
        return null;
    }

    public static void finishActivity(Activity activity) {
        // Skips null and activities already finishing, so calling finish twice on the same
        // activity has no further effect.
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    public static void finishCurrentActivity() {
        finishActivity(currentActivity());
    }

    public static void finishAllActivity() {
        // Iterates over a copy, so removals from activityStack during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) return info.processName;
            }
        }
        // Used when there is no ActivityManager or no entry with this pid. isMainProcess then
        // reports true.
        return context.getPackageName();
    }
}
