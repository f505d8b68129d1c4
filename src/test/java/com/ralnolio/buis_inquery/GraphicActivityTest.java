/*
 * Exercises the consultation chat screen against the API the app's Retrofit service reaches.
 * Consult opens consultations, routes to the chat and waits on the looper and the network. Each
 * test is signed in first and has its chat screens torn down afterwards. Tests follow the phases
 * through the status label (待接诊, 问诊中, 已结束) and search the shown view tree for texts and ids. Sends
 * are confirmed by reading the consultation's record back from the server. ApiServer.shared() is
 * called to close consultations and push doctor messages partway through a test.
 */
package com.ralnolio.buis_inquery;

import static com.ralnolio.buis_inquery.Consult.DOCTOR_OFFLINE;
import static com.ralnolio.buis_inquery.Consult.DOCTOR_ONLINE;
import static com.ralnolio.buis_inquery.Consult.chat;
import static com.ralnolio.buis_inquery.Consult.nextWebPage;
import static com.ralnolio.buis_inquery.Consult.record;
import static com.ralnolio.buis_inquery.Consult.settle;
import static com.ralnolio.buis_inquery.Consult.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnolio.buis_inquery.bean.ChatRecordBean;
import com.ralnolio.buis_inquery.ui.GraphicActivity;
import com.ralnolio.buis_inquery.ui.widget.MyWheelView;
import com.tc.yjk.AppTestRunner;
import com.tencent.imsdk.TIMManager;
import com.vellalor.im.widget.tencentim.bean.ReplyBean;
import com.vellalor.im.widget.tencentim.component.photoview.PhotoViewActivity;
import com.vellalor.im.widget.tencentim.modules.chat.ChatLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class GraphicActivityTest {

    @Before
    public void signIn() throws Exception {
        // Signing in comes first so that the consultations opened and the chat's IM login belong
        // to the signed-in user.
        Consult.signIn();
    }

    @After
    public void close() {
        // Pauses, stops and destroys every chat screen Consult built, then empties its list, so
        // one test's chats end before the next test starts.
        Consult.closeAll();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view with this id that shows, under root. */
    private static View shown(View root, int id) {
        // The search is depth-first, checking the parent before its children, and returns the
        // first match that isShown accepts, or null when no such view shows.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static boolean showsText(View root, String text) {
        return timesShown(root, text) > 0;
    }

    /**
     * Counts every shown TextView in the subtree whose whole text equals text, so duplicates show
     * up; a message rendered twice gives 2.
     */
    private static int timesShown(View root, String text) {
        int n = root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += timesShown(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    /**
     * Fetches the server's record on each call. type is compared with the enum constant's name and
     * flow with the given string, as the sends below use "out", and a null text matches any
     * payload.
     */
    private static boolean recorded(String orderId, String type, String flow, String text) {
        for (ChatRecordBean m : record(orderId)) {
            if (m.getType().name().equals(type) && m.getFlow().equals(flow) && (text == null || text.equals(m.getPayload().getText()))) return true;
        }
        return false;
    }

    /** A consultation the doctor has taken (the second status check), its chat open. */
    private static GraphicActivity accepted(String orderId) throws InterruptedException {
        GraphicActivity a = chat(orderId);
        // The wait covers the status checks until the doctor has taken the consultation, and
        // waitFor fails after 15 s.
        waitFor(() -> "问诊中".equals(text(a, R.id.tv_inquiry_status)));
        return a;
    }

    @Test
    public void openingAConsultationWaitsForTheDoctorThenShowsHisGreetingAndQuestion() throws Exception {
        String id = Consult.open(DOCTOR_ONLINE, 1);
        GraphicActivity a = chat(id);
        // The first phase is waiting, with cancel offered and end hidden.
        waitFor(() -> "待接诊".equals(text(a, R.id.tv_inquiry_status)));
        // By the time the waiting status shows, the IM SDK is logged in as p10001.
        assertEquals("p10001", TIMManager.getInstance().getLoginUser());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_end).getVisibility());
        assertEquals("接诊后，即可与医生在线沟通", text(a, R.id.tv_bottom_wait_tip));

        // the next check, 4 s on: the doctor takes it, greets and asks
        waitFor(() -> "问诊中".equals(text(a, R.id.tv_inquiry_status)));
        ChatLayout chat = a.findViewById(R.id.chat_layout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_end).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, chat.getInputLayout().getVisibility());
        waitFor(() -> showsText(chat.getMessageLayout(), "您好，我是张医生，请描述您的症状。")
                && showsText(chat.getMessageLayout(), "发热多久了？"));
        // settle runs further looper work and network answers, so a repeated greeting or question
        // would already be on screen before counting.
        settle();
        assertEquals(1, timesShown(chat.getMessageLayout(), "您好，我是张医生，请描述您的症状。"));
        assertEquals(1, timesShown(chat.getMessageLayout(), "发热多久了？"));
        assertEquals(View.VISIBLE, chat.getLayoutAnswer().getVisibility());
        // The single-choice question offers three answers, one of which is 1天以内.
        assertEquals(3, chat.getSingleRecyclerview().getChildCount());
        assertTrue(showsText(chat.getSingleRecyclerview(), "1天以内"));
    }

    @Test
    public void aConsultationNoDoctorTakesTimesOutAndCloses() throws Exception {
        // An offline doctor never takes the consultation, so it ends with the timeout toast and
        // the cancel button goes.
        GraphicActivity a = chat(Consult.open(DOCTOR_OFFLINE, 1));
        waitFor(() -> "已结束".equals(text(a, R.id.tv_inquiry_status)));
        assertEquals("超时未接诊", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("问诊已结束", text(a, R.id.tv_bottom_wait_tip));
    }

    @Test
    public void textAndAPictureSentInTheChatReachTheDoctor() throws Exception {
        String id = Consult.open(DOCTOR_ONLINE, 1);
        GraphicActivity a = accepted(id);
        ChatLayout chat = a.findViewById(R.id.chat_layout);
        ((EditText) a.findViewById(R.id.chat_message_input)).setText("头痛两天了");
        a.findViewById(R.id.send_btn).performClick();
        waitFor(() -> showsText(chat.getMessageLayout(), "头痛两天了"));
        // The send is checked in the server's record, not only on screen.
        assertTrue(recorded(id, "TIMTextElem", "out", "头痛两天了"));

        // "+", then "picture": the picker's choice comes back to the chat and goes as a picture
        File picture = File.createTempFile("report", ".png");
        // Seven bytes are written, and only their count is compared once the upload is fetched
        // back.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        a.findViewById(R.id.more_btn).performClick();
        a.findViewById(R.id.send_pic).performClick();
        // The picker is started for a result, and its intent is answered with the picked media
        // packed by putIntentResult.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitFor(() -> recorded(id, "TIMImageElem", "out", null));
        String url = null;
        // The last image message in the record wins, and its first image info holds the uploaded
        // url.
        for (ChatRecordBean m : record(id)) if (m.getType().name().equals("TIMImageElem")) url = m.getPayload().getImageInfoArray().get(0).getUrl();
        // Fetching the url shows the picture was uploaded, and its byte count must match the 7
        // written.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals(Files.readAllBytes(picture.toPath()).length, in.readAllBytes().length);
        }
    }

    @Test
    public void answeringTheDoctorsQuestionsSendsEachAnswer() throws Exception {
        String id = Consult.open(DOCTOR_ONLINE, 1);
        GraphicActivity a = accepted(id);
        ChatLayout chat = a.findViewById(R.id.chat_layout);
        // The three answer rows must be laid out before one can be clicked; row 1 is expected to
        // send 1-3天.
        waitFor(() -> chat.getSingleRecyclerview().getChildCount() == 3);
        chat.getSingleRecyclerview().getChildAt(1).performClick();
        waitFor(() -> recorded(id, "TIMTextElem", "out", "1-3天"));

        // the next question is a multiple choice; "所有" excludes the others
        waitFor(() -> chat.getIllnessRecyclerview().getChildCount() == 4);
        RecyclerView options = chat.getIllnessRecyclerview();
        // Option 0 sends 咳嗽 alone, and settle lets that send finish before 所有 is picked.
        options.getChildAt(0).performClick();
        waitFor(() -> recorded(id, "TIMTextElem", "out", "咳嗽"));
        settle();
        // Index 3 is 所有, and picking it clears option 0's tick, as the adapter's data shows.
        options.getChildAt(3).performClick();
        waitFor(() -> recorded(id, "TIMTextElem", "out", "所有"));
        List<ReplyBean> replies = a.getChatMultipleAdapter().getData();
        assertFalse(replies.get(0).getSelected());
        assertTrue(replies.get(3).getSelected());
        // every question answered: the answers close and the input comes back
        waitFor(() -> chat.getLayoutAnswer().getVisibility() == View.GONE);
        // Once every question is answered, the text input is visible again.
        assertEquals(View.VISIBLE, chat.getInputLayout().getVisibility());
    }

    @Test
    public void anAnswerTheServerRefusesIsUntickedAndSaid() throws Exception {
        String id = Consult.open(DOCTOR_ONLINE, 1);
        GraphicActivity a = accepted(id);
        ChatLayout chat = a.findViewById(R.id.chat_layout);
        waitFor(() -> chat.getSingleRecyclerview().getChildCount() == 3);
        // Closing the consultation on the server first means the answer sent by the click below is
        // refused.
        ApiServer.shared().closeConsultation(id);
        chat.getSingleRecyclerview().getChildAt(0).performClick();
        ReplyBean first = ((com.ralnolio.buis_inquery.ui.adapter.ChatSingleAnswerAdapter) chat.getSingleRecyclerview().getAdapter()).getItem(0);
        // The tick is set at once on click, before the server answers; the refusal then clears it
        // and leaves send disabled.
        assertTrue(first.getSelected());
        waitFor(() -> "问诊未在进行中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(first.getSelected());
        assertFalse(chat.getTvSend().isEnabled());
    }

    @Test
    public void theDoctorsCloseEndsTheChatAndTheClosedOrderShowsItsRecord() throws Exception {
        String id = Consult.open(DOCTOR_ONLINE, 1);
        GraphicActivity a = accepted(id);
        // Only the server is closed here, so the open chat must notice the end without any user
        // action.
        ApiServer.shared().closeConsultation(id);
        waitFor(() -> "已结束".equals(text(a, R.id.tv_inquiry_status)));
        ChatLayout chat = a.findViewById(R.id.chat_layout);
        assertEquals(View.GONE, chat.getInputLayout().getVisibility());
        assertEquals("问诊已结束", text(a, R.id.tv_bottom_wait_tip));

        // opened again: its record, from the server
        GraphicActivity again = chat(id);
        // The list view may not exist until the record loads; once it does, its item count must
        // equal the server's record size.
        waitFor(() -> {
            View list = again.findViewById(R.id.recyclerView);
            return list != null && ((RecyclerView) list).getAdapter().getItemCount() == record(id).size();
        });
        waitFor(() -> showsText(again.findViewById(R.id.recyclerView), "您好，我是张医生，请描述您的症状。"));
    }

    @Test
    public void cancellingWhileWaitingNeedsAReasonAndTextForOtherThenCancelsAndLeaves() throws Exception {
        String id = Consult.open(DOCTOR_OFFLINE, 1);
        GraphicActivity a = chat(id);
        waitFor(() -> "待接诊".equals(text(a, R.id.tv_inquiry_status)));
        a.findViewById(R.id.tv_cancel).performClick();
        settle();
        // Pressing positive with no reason chosen only shows a toast and keeps the dialog open.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("VideoCancelDialog")).requireView();
        dialog.findViewById(R.id.positive).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());

        // the reason picker: "其他"
        dialog.findViewById(R.id.cancel_reason_layout).performClick();
        settle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((MyWheelView) picker.findViewById(R.id.wheel)).setCenterItem(3);
        // Wheel index 3, set just above, is 其他, and confirming with right carries it back into the
        // dialog.
        picker.findViewById(R.id.right).performClick();
        settle();
        // The dialog's view is looked up again after the picker closes.
        View shown = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("VideoCancelDialog")).requireView();
        assertEquals("其他", ((TextView) shown.findViewById(R.id.cancel_reason_text)).getText().toString());
        shown.findViewById(R.id.positive).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) shown.findViewById(R.id.edit_reason)).setText("临时有事");
        // With 其他 chosen, free text is required; once it is typed, cancelling closes the chat, and
        // the server's order then has status 4 and the typed reason.
        shown.findViewById(R.id.positive).performClick();
        waitFor(a::isFinishing);
        com.ralnolio.buis_inquery.bean.RefreshQueueResponse order = com.vellalor.net.RetrofitHelp.getService(InqueryApiService.class)
                .fetchRefreshQueue(id).blockingFirst().getData();
        assertEquals(4, order.getStatus());
        assertEquals("临时有事", order.getCancelDesc());
    }

    @Test
    public void endingConfirmsEndsOnTheServerAndShowsTheDoctorsServicesEachOpeningItsPage() throws Exception {
        // orderType 2 is voice, as Consult.open documents.
        String id = Consult.open(DOCTOR_ONLINE, 2);
        GraphicActivity a = accepted(id);
        a.findViewById(R.id.tv_end).performClick();
        settle();
        // End asks for confirmation in a popup window, read as the application's latest one.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已结束".equals(text(a, R.id.tv_inquiry_status)));
        RecyclerView services = a.findViewById(R.id.rcl_end_of_consultation);
        // Two services are listed, and each opens the doctor's detail page with its own price and
        // isBook flag.
        waitFor(() -> services.getChildCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ask_again).getVisibility());

        services.getChildAt(0).findViewById(R.id.tv_consultation).performClick();
        assertTrue(nextWebPage().endsWith("#/patient-detail?type=expert&doctorId=5001&price=39.9&isBook=0"));
        services.getChildAt(1).findViewById(R.id.tv_consultation).performClick();
        assertTrue(nextWebPage().endsWith("#/patient-detail?type=expert&doctorId=5001&price=19.9&isBook=1"));
    }

    @Test
    public void doctorDetailsAndTheDoctorsReportTipAndPrescriptionOpenTheirScreens() throws Exception {
        String id = Consult.open(DOCTOR_ONLINE, 1);
        GraphicActivity a = accepted(id);
        a.findViewById(R.id.tv_doctor_details).performClick();
        assertTrue(nextWebPage().endsWith("#/doctor-detail?id=5001"));

        // each row as it comes in (the newest is in view); the rows' taps are handled a second after the chat opens
        ChatLayout chat = a.findViewById(R.id.chat_layout);
        ApiServer.shared().doctorSends(id, "reportImg");
        // Each row is awaited as it arrives before it is tapped.
        waitFor(() -> shown(chat, R.id.msg_report_img) != null);
        // The click repeats until a start is recorded, since taps in the chat's first second go
        // unhandled; peek leaves the intent for the read below.
        waitFor(() -> {
            shown(chat, R.id.msg_report_img).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The picture url is built from the consultation id.
        assertTrue(photo.getStringExtra("image_url").endsWith("img/report-" + id + ".png"));

        ApiServer.shared().doctorSends(id, "consultationTip");
        // The tip is tapped through the tip text's grandparent, which takes the click, and it
        // opens the service-specification page.
        waitFor(() -> showsText(chat, "问诊前请阅读《互联网诊疗服务规范》"));
        ((View) shown(chat, R.id.chat_tips_text).getParent().getParent()).performClick();
        assertTrue(nextWebPage().endsWith("#/service-specification"));

        ApiServer.shared().doctorSends(id, "prescription");
        waitFor(() -> shown(chat, R.id.rl_prescription) != null);
        shown(chat, R.id.rl_prescription).performClick();
        // rxId is the prescription's numeric id from the server, so only its form is checked.
        assertTrue(nextWebPage().matches(".*#/prescription-detail\\?rxId=\\d+"));
    }
}
