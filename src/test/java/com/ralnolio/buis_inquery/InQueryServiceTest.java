/*
 * Exercises the consultation service from IMChatProvider under Robolectric, with Consult.signIn
 * run before each test and Consult.closeAll after it. One test opens a chat for a new consultation
 * and waits until its status view shows the expected text. It then checks isOpenChat, finishChat
 * and logout, the last against the IM SDK's own login user. The other test starts the chat through
 * openChat from a bare host activity and checks that the launched screen carries the consultation
 * id.
 */
package com.ralnolio.buis_inquery;

import static com.ralnolio.buis_inquery.Consult.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralnolio.buis_inquery.ui.GraphicActivity;
import com.ralnolio.interface_inquery.InQueryService;
import com.ralnolio.interface_inquery.router.IMChatProvider;
import com.tc.yjk.AppTestRunner;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The consultation service as settings (logout), the web bridge and the main screen call it. */
@RunWith(AppTestRunner.class)
public class InQueryServiceTest {

    @Before
    public void signIn() throws Exception {
        Consult.signIn();
    }

    @After
    public void close() {
        Consult.closeAll();
    }

    @Test
    public void theOpenChatIsSeenAndFinishedAndLogoutLeavesIm() throws Exception {
        InQueryService service = IMChatProvider.getInQueryService();
        GraphicActivity chat = Consult.chat(Consult.open(Consult.DOCTOR_OFFLINE, 1));
        // Polls until the status view shows the expected text, so the chat has loaded the
        // consultation before the service is asked about it.
        waitFor(() -> "待接诊".equals(((TextView) chat.findViewById(R.id.tv_inquiry_status)).getText().toString()));
        assertTrue(service.isOpenChat());
        service.finishChat();
        assertTrue(chat.isFinishing());
        // isOpenChat is checked only after closeAll has torn the screens down, not right after
        // finishChat.
        Consult.closeAll();
        assertFalse(service.isOpenChat());

        // Logout is verified through the IM SDK's login user rather than the service, so passing
        // shows the service really leaves IM.
        assertEquals("p10001", TIMManager.getInstance().getLoginUser());
        service.logout();
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void openChatOpensTheConsultationsChat() throws Exception {
        String id = Consult.open(Consult.DOCTOR_OFFLINE, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatProvider.getInQueryService().openChat(host, id);
        // openChat launches through the host instead of returning anything; the recorded intent is
        // handed to Consult.show to build the chat screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        GraphicActivity chat = Consult.show(intent);
        waitFor(() -> "待接诊".equals(((TextView) chat.findViewById(R.id.tv_inquiry_status)).getText().toString()));
        assertEquals(id, chat.getOrderId());
    }
}
