package com.vellalor.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.tc.yjk.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment confirmDialog(SplashActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PrivacyConfirmDialog.class.getSimpleName());
    }

    @Test
    public void aFreshInstallAsksForConsentAndRefusingTwiceLeaves() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());

        // disagree: the confirm dialog; "view again" brings the privacy dialog back
        privacy.findViewById(R.id.tvLeft).performClick();
        idle();
        assertFalse(privacy.isShowing());
        confirmDialog(activity).getDialog().findViewById(R.id.tvRight).performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, again);
        assertTrue(again instanceof PrivacyDialog && again.isShowing());

        // disagree, then "leave": the app closes
        again.findViewById(R.id.tvLeft).performClick();
        idle();
        confirmDialog(activity).getDialog().findViewById(R.id.tvLeft).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
