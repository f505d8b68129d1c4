/*
 * Turns click and page events into debug log lines. A clicked view is named by its id's resource
 * entry name, by the raw id number when no entry is found, or by its class name when it has no id.
 */
package com.tc.yjk;

import android.view.View;

import com.vellalor.util.DslLog;

/**
 * The statistics hooks: clicks and page events go to the app's log.
 */
public class StatisticHelper {

    public static void viewOnClick(View view) {
        if (view == null) return;
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : idName(view);
        DslLog.d("click " + name);
    }

    public static void testAnnotation(Object page, int eventCode, String event) {
        DslLog.d("page " + page.getClass().getSimpleName() + " " + eventCode + " " + event);
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }
}
