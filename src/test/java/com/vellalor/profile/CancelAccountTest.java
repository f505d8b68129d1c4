/*
 * Checks the cancel-account screen: its warning text, that the question's cancel button only
 * closes the question, and that confirming deletes the user on the stub server and signs out.
 */
package com.vellalor.profile;

import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.interface_login.LoginService;
import com.tc.yjk.AppTestRunner;
import com.vellalor.profile.ui.CancelAccountActivity;
import com.vellalor.profile.widget.CancelAccountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class CancelAccountTest {

    private FragmentActivity host;

    @Before
    public void start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle();
    }

    @Test
    public void confirmingCancelsTheAccountOnTheServerAndSignsOut() throws Exception {
        LoginService login = Profiles.signIn(host, "13800000013");
        CancelAccountActivity page = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        // The tip text must begin with the warning heading 【温馨提示】注销后.
        assertTrue(((TextView) page.findViewById(R.id.tvCancelTip)).getText().toString().startsWith("【温馨提示】注销后"));

        // 取消 only closes the question
        page.findViewById(R.id.rtvCancelAccount).performClick();
        idle();
        dialog(page).requireView().findViewById(R.id.tv_cancel).performClick();
        idle();
        // The dialog fragment is removed, so the tag lookup finds nothing, and the session
        // survives.
        assertNull(dialog(page));
        assertTrue(login.isLogin());

        page.findViewById(R.id.rtvCancelAccount).performClick();
        idle();
        dialog(page).requireView().findViewById(R.id.tv_confirm).performClick();
        // Confirming runs asynchronously; the page finishing marks the end, after which both the
        // session and the server's user are gone.
        await(page::isFinishing);
        assertFalse(login.isLogin());
        assertFalse(ApiServer.shared().hasUser("13800000013"));
    }

    /**
     * Returns the question shown under its tag, or null when none is showing.
     */
    private static CancelAccountDialog dialog(CancelAccountActivity page) {
        return (CancelAccountDialog) page.getSupportFragmentManager().findFragmentByTag("CancelAccountDialog");
    }
}
