/*
 * Checks the tracking service against the shared ApiServer and the on-disk log. The server counts
 * uploaded events per code, so each test notes the count first and nextTrack waits for it to grow,
 * then takes the newest event with that code. The start's load event must carry device details but
 * no device id before consent, while a later event carries the push device id. recordTrack writes
 * one encrypted JSON line per call to a single log file that SecurityUtil.decrypt reads back;
 * decrypt gives null for altered or unencrypted text.
 */
package com.vellalor.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_push.PushRouter;
import com.tc.yjk.AppTestRunner;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.profile.Profiles;
import com.vellalor.util.PathUtil;
import com.vellalor.util.SecurityUtil;
import com.vellalor.util.SpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import androidx.fragment.app.FragmentActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class TrackServiceTest {

    /** Waits for the log server to hold more than `before` events with this code; the last one. */
    private static JSONObject nextTrack(String evtCode, int before) throws Exception {
        // Polls every 20 ms for up to 10 s, idling the main looper between tries so posted upload
        // work can run; the assertion turns a timeout into a test failure.
        for (long until = System.currentTimeMillis() + 10_000; ApiServer.shared().trackCount(evtCode) <= before; ) {
            assertTrue("no " + evtCode + " event reached the log server", System.currentTimeMillis() < until);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // lastTrack gives the raw JSON of the newest event with this code on the shared server.
        return new JSONObject(ApiServer.shared().lastTrack(evtCode));
    }

    @Test
    public void theStartsLoadEventReachesTheLogServerWithoutDeviceIdBeforeConsent() throws Exception {
        // The server is shared across tests, so only events beyond this count belong to this test.
        int before = ApiServer.shared().trackCount("loadApp");
        // the main thread's first idle moment after some work: Robolectric runs idle handlers only
        // once it has handled a message
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject event = nextTrack("loadApp", before);
        assertEquals("EJK_APP", event.getString("pageCode"));
        assertEquals("ONLOAD", event.getString("evtType"));
        assertTrue(event.has("appId") && event.has("channelId"));
        // evtTime must be a "yyyy-MM-dd HH:mm:ss" string; evtProps is itself a JSON string, parsed
        // again below.
        assertTrue(event.getString("evtTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        JSONObject props = new JSONObject(event.getString("evtProps"));
        assertEquals(Build.BRAND + " " + Build.MODEL, props.getString("device_type"));
        assertEquals("Android " + Build.VERSION.RELEASE, props.getString("device_os"));
        // No consent value is stored in this test, so the event must not carry deviceId.
        assertFalse(event.has("deviceId"));
    }

    @Test
    public void afterPrivacyConsentEventsCarryThePushDeviceId() throws Exception {
        // This key and value stand for stored privacy consent; with them set, the event below must
        // carry the push service's device id.
        SpUtils.getInstance().encode("SplashActivity_TYPE", "SplashActivity_SAVE");
        int before = ApiServer.shared().trackCount("confirmAgreement");
        TrackProvider.getDebugService().onCommonEvent("APP_LOAD", "confirmAgreement");

        JSONObject event = nextTrack("confirmAgreement", before);
        assertEquals(PushRouter.getPushService().getDeviceId(), event.optString("deviceId", null));
        // This common event carries neither evtType nor evtProps, unlike the load event.
        assertFalse(event.has("evtType") || event.has("evtProps"));
    }

    /** Waits for the one log file to hold this many lines; its lines. */
    private static List<String> logLines(int count) throws Exception {
        // Polls every 20 ms for up to 10 s; lines are read only while the log directory holds
        // exactly one file, so a second file keeps the wait going until it fails.
        for (long until = System.currentTimeMillis() + 10_000; ; Thread.sleep(20)) {
            List<String> files = PathUtil.getFilesByPath(PathUtil.getLogDir());
            List<String> lines = files.size() == 1 ? Files.readAllLines(Paths.get(files.get(0))) : null;
            if (lines != null && lines.size() >= count) {
                return lines;
            }
            assertTrue("no log line written", System.currentTimeMillis() < until);
        }
    }

    @Test
    public void recordTrackAppendsEncryptedLinesTheLogViewerReadsBack() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("page", "drugDetail");
        // Signing in first gives the device block a user id to compare with.
        LoginService user = Profiles.signIn(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "13800000001");
        TrackProvider.getDebugService().recordTrack(body, "WARNING", "stockLow");
        // Waiting for the first line before the second record keeps the lines in order, stockLow
        // then stockShown.
        logLines(1);
        TrackProvider.getDebugService().recordTrack(body, "INFO", "stockShown");
        List<String> lines = logLines(2);

        // Neither the event name nor the body field appears in the raw line, so it must be stored
        // encrypted.
        assertFalse(lines.get(0).contains("stockLow") || lines.get(0).contains("drugDetail"));
        // read back as the debug tool's log viewer does: each line decrypted, then its JSON fields
        JSONObject first = new JSONObject(SecurityUtil.decrypt(lines.get(0)));
        assertEquals("WARNING", first.getString("level"));
        assertEquals("stockLow", first.getString("event"));
        assertEquals("drugDetail", new JSONObject(first.getString("body")).getString("page"));
        JSONObject device = new JSONObject(first.getString("device"));
        assertTrue(device.has("version_name"));
        assertEquals(user.getUserId(), device.getString("user_id"));
        assertTrue(first.has("timestamp") && first.has("app_name"));
        assertEquals("stockShown", new JSONObject(SecurityUtil.decrypt(lines.get(1))).getString("event"));
    }

    @Test
    public void aLogLineOpensOnlyWithTheAppsKeyAndUnaltered() {
        String line = SecurityUtil.encrypt("{\"level\":\"INFO\"}");
        assertEquals("{\"level\":\"INFO\"}", SecurityUtil.decrypt(line));
        // Two encryptions of the same text must differ, so encryption is not deterministic.
        assertFalse(line.equals(SecurityUtil.encrypt("{\"level\":\"INFO\"}")));
        char[] altered = line.toCharArray();
        // Flipping the character at index 20 between 'A' and 'B' must make decrypt return null
        // rather than altered text; plain JSON never encrypted must also give null.
        altered[20] = altered[20] == 'A' ? 'B' : 'A';
        assertNull(SecurityUtil.decrypt(new String(altered)));
        assertNull(SecurityUtil.decrypt("{\"level\":\"INFO\"}"));
    }
}
