/*
 * Checks the debug tool's floating button and menu on a plain activity. The button shows a label
 * for the stored environment and snaps to the nearer screen edge after a drag. A tap opens a list
 * with the tool's own options first and then any added through addDevOption. Touches are
 * dispatched to the view directly, and the window manager's shadow is searched for the button
 * among the views added to the window.
 */
package com.vellalor.env;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tc.yjk.AppTestRunner;
import com.vellalor.env.ui.ToggleEnvActivity;
import com.vellalor.env.ui.widget.FloatView;
import com.vellalor.env.util.StoreSwitchEnvUtil;
import com.vellalor.idebug.DebugToolService;
import com.vellalor.idebug.router.DebugToolProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(AppTestRunner.class)
public class DebugToolTest {

    /**
     * Builds one single-pointer event with down and event time both set to now, dispatches it and
     * recycles it; a gesture therefore takes several calls.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theFloatingButtonShowsTheEnvironmentSnapsToTheNearerEdgeAndListsTheOptions() throws Exception {
        // The stored environment is BETA, and the button's label is expected to read dev for it.
        StoreSwitchEnvUtil.setEnv(StoreSwitchEnvUtil.BETA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugToolService service = DebugToolProvider.getDebugService();
        service.initDebugTool(activity);
        // A one-element array lets the lambda record that the added option ran.
        boolean[] picked = new boolean[1];
        service.addDevOption("web页面", () -> picked[0] = true);

        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        FloatView floatView = (FloatView) windows.getViews().stream()
                .filter(view -> view instanceof FloatView).findFirst().get();
        assertEquals("dev", ((TextView) floatView.findViewById(R.id.tvBuildType)).getText().toString());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        // params.x is an offset from the screen's centre, so the edges are at minus and plus half
        // the width; for a width of 480 the left check is x at most -235 and the right at least
        // 235, a 5 px tolerance.
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        // dragged a little left of the middle, it goes to the left edge; a little right, the right
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        // Ending 60 px left of the middle leaves the button on the left half; the y of 300 only
        // moves it down.
        touch(floatView, MotionEvent.ACTION_MOVE, width / 2f - 60, 300);
        touch(floatView, MotionEvent.ACTION_UP, width / 2f - 60, 300);
        assertTrue(String.valueOf(params.x), params.x <= -width / 2 + 5);
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_MOVE, width / 2f + 60, 300);
        touch(floatView, MotionEvent.ACTION_UP, width / 2f + 60, 300);
        assertTrue(String.valueOf(params.x), params.x >= width / 2 - 5);

        // a tap lists the options: the tool's own, then the ones added
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        // A down and up at the same point with no move in between is taken as a tap, not a drag.
        touch(floatView, MotionEvent.ACTION_UP, 10, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        CharSequence[] items = shadowOf(dialog).getItems();
        assertArrayEquals(new CharSequence[]{"切换环境", "查看Log日志", "web页面"}, items);
        // Index 2 is the option added above, after the tool's two own entries.
        shadowOf(dialog).clickOnItem(2);
        assertTrue(picked[0]);
        // the option navigates with no context, i.e. from ARouter's Application (the host points it
        // at this test's, as on a device)
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ToggleEnvActivity.class.getName(), shadowOf(activity.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
