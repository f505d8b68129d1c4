/*
 * Records track events through TrackWorker and opens the log viewer. The viewer reads the log
 * files, lists the records newest first, colours each event and body by level, copies a body on
 * long press and reads the files again on pull to refresh. The setup runs RxJava's io work on the
 * calling thread, empties the log folder so only this test's records count, and gives the app a
 * signature for the screen to log.
 */
package com.vellalor.env;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tc.yjk.AppTestRunner;
import com.vellalor.env.ui.WatchLogActivity;
import com.vellalor.track.manager.TrackWorker;
import com.vellalor.util.AppUtils;
import com.vellalor.util.PathUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WatchLogActivityTest {

    @Before
    public void readLogsInPlace() {
        // Trampoline runs io-scheduled work at once on the calling thread, so file reads and
        // writes finish before the next line.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // no records yet, as on a fresh install (the log folder outlives a test here)
        for (File log : new File(PathUtil.getLogDir()).listFiles()) {
            log.delete();
        }
        // an installed app is signed; the host's package is not (the screen logs the fingerprints)
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01})};
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers so no other test inherits the trampoline io scheduler.
        RxJavaPlugins.reset();
    }

    private static String text(RecyclerView list, int position, int id) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and this
        // throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theLogViewerListsTrackedRecordsNewestFirstColouredByLevel() throws Exception {
        TrackWorker.recordTrack(Collections.singletonMap("page", "home"), "INFO", "open");
        // A short pause gives the two records different times, so their newest-first order is
        // fixed.
        Thread.sleep(5);
        TrackWorker.recordTrack(Collections.singletonMap("order", "42"), "ERROR", "payFail");

        WatchLogActivity activity = Robolectric.buildActivity(WatchLogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv);
        // Three rows for two tracked records: the third is the record the screen writes for itself
        // on opening.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("事件：payFail", text(list, 0, R.id.tv_log_event));
        assertEquals("消息体：{\"order\":\"42\"}", text(list, 0, R.id.tv_log_body));
        // The newest row's index reads 1, so numbering counts from the top.
        assertEquals("1", text(list, 0, R.id.tv_log_index));
        // ERROR is drawn in red and INFO in green.
        assertEquals(activity.getColor(R.color.ui_color_red),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_log_event)).getCurrentTextColor());
        assertEquals("事件：open", text(list, 1, R.id.tv_log_event));
        assertEquals(activity.getColor(R.color.ui_color_green),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_log_body)).getCurrentTextColor());

        // a long press copies the body
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_log_body).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) AppUtils.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("{\"order\":\"42\"}", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // pull to refresh reads the files again
        TrackWorker.recordTrack(Collections.singletonMap("page", "me"), "WARNING", "slow");
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_refresh);
        // Each step is an action and a y with x fixed at 100: down at 10, moves to 200 and 400,
        // then up at 400, a 390 px downward pull.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], 100, step[1], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // One more row after the refresh, with the new WARNING record at the top.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("事件：slow", text(list, 0, R.id.tv_log_event));
    }
}
