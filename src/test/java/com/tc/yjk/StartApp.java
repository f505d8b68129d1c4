/*
 * Runs the app from its launcher activity on a fixed 360x640dp xhdpi screen with native graphics,
 * with the permissions and a GPS fix granted beforehand. It accepts the privacy dialog, lets four
 * seconds of looper time pass, then opens whatever activity started next. It taps each bottom-bar
 * tab after the first, and if a tab starts an activity, that activity is shot instead of the main
 * screen. settle() and shot() alternate throughout, and each screen is saved as a numbered PNG
 * under target/screens.
 */
package com.tc.yjk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the app from its launcher activity, in its host, against
 * stubs/server; a PNG of each screen reached goes to target/screens/. A person at the device:
 * agrees to the privacy terms, allows the permissions, waits out the ad.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Numbers the files in order. ++shots makes the first one 01-privacy.png.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting these up front keeps the system from prompting for them during the run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package manager's launch intent. visible() gives the
        // decor view a size, which shot() needs.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        settle();
        shot(splash, "privacy");
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The id is resolved by name at run time. Clicking it agrees to the terms.
        privacy.findViewById(splash.getResources().getIdentifier("tvRight", "id", app.getPackageName())).performClick();
        settle();
        shot(splash, "ad");

        // Four seconds of looper time pass the ad. If nothing was started, the run ends after two
        // shots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
            settle();
            shot(main, "home");
            // the bottom bar's tabs (the message tab asks for a sign-in first)
            android.view.ViewGroup bar = main.findViewById(main.getResources().getIdentifier("bbl", "id", app.getPackageName()));
            String[] tabs = {"home", "shop", "message", "me"};
            // Starts at 1 because home was already shot, and stops at whichever runs out first,
            // the bar's children or the names.
            for (int i = 1; i < bar.getChildCount() && i < tabs.length; i++) {
                bar.getChildAt(i).performClick();
                settle();
                Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (login != null) {
                    // The started activity, such as sign-in, is shot and then finished, and the
                    // next tab is tried.
                    Activity page = Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login)
                            .setup().visible().get();
                    settle();
                    shot(page, tabs[i] + "-sign-in");
                    page.finish();
                } else {
                    shot(main, tabs[i]);
                }
            }
        }
    }

    /** Lets the main looper run, and the answers from stubs/server come in. */
    private void settle() throws InterruptedException {
        // Twenty rounds of 50 ms sleep and an idle give about a second of wall time for server
        // answers to post to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity's window, with a dialog showing over it drawn on top. */
    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's pixel size. createBitmap throws if the window was
        // never laid out and has zero width.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Darkens the window with black at alpha 0x66 before the dialog is drawn over it.
            canvas.drawColor(Color.argb(0x66, 0, 0, 0));
            canvas.save();
            // Centres the dialog: for example, a 720 px wide window (360dp at xhdpi) and a 600 px
            // dialog give an x offset of 60.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + String.format("%02d-%s.png", ++shots, name));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out.getPath());
    }
}
