/*
 * Checks the crash path end to end: TrackApplication.onCreate installs a
 * CrashUncaughtExceptionHandler, an exception thrown on a worker thread reaches it, and the
 * handler starts CatchActivity and kills the process. The started intent goes through a Parcel and
 * builds CatchActivity, whose fields must name the root cause's message, class, file, method, line
 * and type. Its share button must copy the report and offer the same text through a send chooser.
 */
package com.vellalor.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Process;
import android.widget.TextView;

import com.tc.yjk.AppTestRunner;
import com.vellalor.track.crash.CatchActivity;
import com.vellalor.track.crash.CrashUncaughtExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(AppTestRunner.class)
public class CatchActivityTest {

    /**
     * Set by checkStock just before it throws, so the screen can be compared against the cause's
     * real top stack frame, line number included.
     */
    private IllegalStateException cause;

    private void checkStock() {
        cause = new IllegalStateException("stock is gone");
        // The wrapper carries "order failed" and the cause "stock is gone"; the detail fields come
        // from the cause, while the full text must hold both.
        throw new RuntimeException("order failed", cause);
    }

    private static String text(CatchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUncaughtExceptionOpensCatchActivityShowingTheCrashToCopyAndShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Restored in finally, since onCreate replaces the process-wide default handler and later
        // tests would otherwise run with it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            new TrackApplication().onCreate(app, true);
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof CrashUncaughtExceptionHandler);
            Thread worker = new Thread(this::checkStock, "order-worker");
            // held by the worker itself: the start's crash reporter, still starting on its own
            // thread, may set the default handler meanwhile
            worker.setUncaughtExceptionHandler(installed);
            worker.start();
            // join makes the handler's work on the worker finish before the started intent is
            // read.
            worker.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CatchActivity.class.getName(), started.getComponent().getClassName());
        // ShadowProcess only records the kill, so the JVM and the test go on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // the intent reaches the fresh process parcelled, as on a device
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CatchActivity activity = Robolectric.buildActivity(CatchActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();

        // The cause's top frame is checkStock itself; tv_packageName must hold that frame's full
        // class name and tv_className its file name.
        StackTraceElement where = cause.getStackTrace()[0];
        assertEquals("stock is gone", text(activity, R.id.textMessage));
        assertEquals(CatchActivityTest.class.getName(), text(activity, R.id.tv_packageName));
        assertEquals("CatchActivityTest.java", text(activity, R.id.tv_className));
        assertEquals("checkStock", text(activity, R.id.tv_methodName));
        assertEquals(String.valueOf(where.getLineNumber()), text(activity, R.id.tv_lineNumber));
        assertEquals(IllegalStateException.class.getName(), text(activity, R.id.tv_exceptionType));
        assertTrue(text(activity, R.id.tv_fullException).contains("order failed"));
        assertTrue(text(activity, R.id.tv_fullException).contains("Caused by: java.lang.IllegalStateException: stock is gone"));

        // The share button is found in the toolbar by its icon resource used as view tag; one
        // click must both copy the report and start a chooser.
        activity.findViewById(R.id.toolbar).findViewWithTag(R.drawable.xx_icon_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("stock is gone") && copied.contains("方法:checkStock"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, whose text must equal what was
        // copied.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
