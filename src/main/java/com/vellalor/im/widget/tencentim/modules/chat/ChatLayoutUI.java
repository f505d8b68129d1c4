/*
 * Inflates the im_chat_layout resource into this LinearLayout and keeps references to its child
 * views, handing them out through getters so that subclasses and callers can drive the message
 * list, input area, notice areas, recording indicator and the extra answer, hospital, illness and
 * guardian-info panels. Every constructor runs initViews, which inflates, looks up each child by
 * id and then calls the overridable init hook. The chat info is held only as a reference that
 * setChatInfo stores and getChatInfo returns. Every method body is wrapped in a wall-clock timer
 * that prints to standard output only when the body takes longer than 500 ms.
 */
package com.vellalor.im.widget.tencentim.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.im.widget.tencentim.component.NoticeLayout;
import com.vellalor.im.widget.tencentim.modules.chat.base.ChatInfo;
import com.vellalor.im.widget.tencentim.modules.chat.interfaces.IChatLayout;
import com.vellalor.im.widget.tencentim.modules.chat.layout.input.InputLayout;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.MessageLayout;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;
import com.ralnolio.buis_im.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 聊天区域界面UI， 主要作为各个布局的承载体
 * <p>
 * 1.消息区域 {@link #getMessageLayout()}
 * <p>
 * 2.输入区域 {@link #getInputLayout()}
 * <p>
 * 3.通知区域 {@link #getNoticeLayout()}
 */
public abstract class ChatLayoutUI extends LinearLayout implements IChatLayout {

    // 聊天整体页面
    private FrameLayout mFrameLayoutChat;
    /**
     * Stays null until setChatInfo is called; within this class only getChatInfo reads it.
     */
    private ChatInfo mChatInfo;
    // 聊天消息列表区域
    private MessageLayout mMessageLayout;
    // 聊天输入区域
    private InputLayout mInputLayout;
    // 语音录制中图标
    protected View mRecordingGroup;
    /**
     * Protected, like the other recording and group-apply views, so subclasses can change them
     * directly without a getter.
     */
    protected ImageView mRecordingIcon;
    // 语音录制提示
    protected TextView mRecordingTips;
    // 通知区域
    private NoticeLayout mNoticeLayout;
    // 群聊申请区域
    protected NoticeLayout mGroupApplyLayout;
    /**
     * This field and the ones below it are filled by id lookups in initViews and are reached from
     * outside only through their getters.
     */
    private LinearLayout layoutAnswer;
    private TagFlowLayout singleRecyclerview;
    private RecyclerView hospitalsRecyclerview;
    private LinearLayout illnessLinearLayout;
    private RecyclerView illnessRecyclerview;
    private TextView tvSend;
    private RecyclerView verticalRecyclerview;
    private LinearLayout layoutGuardianInfo;
    private TextView sendGuardianInfo;
    private EditText editGuardianWeight;
    private EditText editGuardianName;
    private EditText editGuardianDoctor;
    private View viewKeyBoard;

    /**
     * Each of the three constructors calls initViews right after super, so the child views are
     * looked up before any getter can be used.
     */
    public ChatLayoutUI(Context context) {
        super(context);
        this.initViews();
    }

    public ChatLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public ChatLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    // 加载布局
    private void initViews() {
        // Start of the timing window that closes after init returns; it covers inflation, every
        // lookup and the subclass hook.
        long t = System.currentTimeMillis();
        // Passing this as the root attaches the inflated children to this view, and the lookups
        // below search that tree, so they must come after this call or they would all return null.
        inflate(getContext(), R.layout.im_chat_layout, this);
        mFrameLayoutChat = (FrameLayout) findViewById(R.id.fl_chat);
        // These explicit casts throw ClassCastException during construction if the view with that
        // id is of another type; a missing id instead leaves the field null.
        mMessageLayout = (MessageLayout) findViewById(R.id.chat_message_layout);
        mInputLayout = (InputLayout) findViewById(R.id.chat_input_layout);
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = (ImageView) findViewById(R.id.recording_icon);
        mRecordingTips = (TextView) findViewById(R.id.recording_tips);
        mGroupApplyLayout = (NoticeLayout) findViewById(R.id.chat_group_apply_layout);
        mNoticeLayout = (NoticeLayout) findViewById(R.id.chat_notice_layout);
        // The generic findViewById infers its return type from the field being assigned, so no
        // cast is written here, but a type mismatch still fails at this assignment.
        layoutAnswer = findViewById(R.id.layout_answer);
        singleRecyclerview = findViewById(R.id.single_recyclerview);
        hospitalsRecyclerview = findViewById(R.id.hospitals_recyclerview);
        illnessLinearLayout = findViewById(R.id.illness_linearlayout);
        illnessRecyclerview = findViewById(R.id.illness_recyclerview);
        tvSend = findViewById(R.id.tv_send);
        verticalRecyclerview = findViewById(R.id.vertical_recyclerview);
        layoutGuardianInfo = findViewById(R.id.layout_guardian_info);
        sendGuardianInfo = findViewById(R.id.send_guardian_info);
        editGuardianWeight = findViewById(R.id.edit_guardian_weight);
        editGuardianName = findViewById(R.id.edit_guardian_name);
        editGuardianDoctor = findViewById(R.id.edit_guardian_doctor);
        viewKeyBoard = findViewById(R.id.view_keyboard);
        // Runs after every field is set, so an override can rely on the views; because it runs
        // inside the constructor, a subclass's own field initializers have not run yet when it
        // executes.
        init();
        // Elapsed time is the end minus the start; for example, a start of 1000 and an end of 1620
        // gives 620, which exceeds 500 and prints, while exactly 500 does not.
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/initViews --> execution time : (" + t + "ms)");
        }


    }

    /**
     * The base hook does nothing between its two clock reads, so its elapsed time is normally zero
     * and it prints only if the thread stalls between them.
     */
    protected void init() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/init --> execution time : (" + t + "ms)");
        }

    }

    /**
     * Returns the input area found under chat_input_layout; the value is fixed at construction and
     * is never reassigned.
     */
    @Override
    public InputLayout getInputLayout() {
        long t = System.currentTimeMillis();
        InputLayout inputLayout = mInputLayout;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getInputLayout --> execution time : (" + t + "ms)");
        }
        return inputLayout;
    }

    /**
     * Returns the outer fl_chat frame that wraps the whole chat page.
     */
    @Override
    public FrameLayout getFrameLayout() {
        long t = System.currentTimeMillis();
        FrameLayout frameLayout = mFrameLayoutChat;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getFrameLayout --> execution time : (" + t + "ms)");
        }
        return frameLayout;
    }

    /**
     * Returns the message list view; like the other getters it only reads the cached field, so the
     * timing check around it can trip only on a scheduling pause.
     */
    @Override
    public MessageLayout getMessageLayout() {
        long t = System.currentTimeMillis();
        MessageLayout messageLayout = mMessageLayout;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getMessageLayout --> execution time : (" + t + "ms)");
        }
        return messageLayout;
    }

    /**
     * Returns the chat_notice_layout view, which is a different NoticeLayout instance from the
     * protected group-apply one.
     */
    @Override
    public NoticeLayout getNoticeLayout() {
        long t = System.currentTimeMillis();
        NoticeLayout noticeLayout = mNoticeLayout;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getNoticeLayout --> execution time : (" + t + "ms)");
        }
        return noticeLayout;
    }

    /**
     * Returns null until setChatInfo has been called.
     */
    @Override
    public ChatInfo getChatInfo() {
        long t = System.currentTimeMillis();
        ChatInfo chatInfo = mChatInfo;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getChatInfo --> execution time : (" + t + "ms)");
        }
        return chatInfo;
    }

    // 设置信息
    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        long t = System.currentTimeMillis();
        // Stores the reference as given; null is accepted and makes getChatInfo return null again.
        mChatInfo = chatInfo;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/setChatInfo --> execution time : (" + t + "ms)");
        }
    }

    // 退出聊天
    @Override
    public void exitChat() {
        // In this class exiting the chat runs only the timing check and changes no state.
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/exitChat --> execution time : (" + t + "ms)");
        }

    }

    @Override
    public void initDefault() {
        // In this class this method, like loadMessages below, runs only the timing check.
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/initDefault --> execution time : (" + t + "ms)");
        }

    }

    @Override
    public void loadMessages() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/loadMessages --> execution time : (" + t + "ms)");
        }

    }

    @Override
    public void sendMessage(MessageInfo messageInfo, boolean sendToRemote) {
        // Neither the message nor the sendToRemote flag is read here, so calling this base version
        // sends and shows nothing.
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/sendMessage --> execution time : (" + t + "ms)");
        }

    }


    /**
     * Returns the layout_answer container, or null if the inflated layout has no view with that
     * id.
     */
    public LinearLayout getLayoutAnswer() {
        long t = System.currentTimeMillis();
        LinearLayout linearLayout = layoutAnswer;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getLayoutAnswer --> execution time : (" + t + "ms)");
        }
        return linearLayout;
    }

    /**
     * The view behind this getter is a TagFlowLayout, not a RecyclerView, despite the
     * single_recyclerview id and the getter's name.
     */
    public TagFlowLayout getSingleRecyclerview() {
        long t = System.currentTimeMillis();
        TagFlowLayout tagFlowLayout = singleRecyclerview;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getSingleRecyclerview --> execution time : (" + t + "ms)");
        }
        return tagFlowLayout;
    }

    /**
     * Returns the hospitals_recyclerview list; no adapter or layout manager is set on it in this
     * class.
     */
    public RecyclerView getHospitalsRecyclerview() {
        long t = System.currentTimeMillis();
        RecyclerView recyclerView = hospitalsRecyclerview;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getHospitalsRecyclerview --> execution time : (" + t + "ms)");
        }
        return recyclerView;
    }

    /**
     * Returns the list found under illness_recyclerview, which is separate from the container
     * returned by getIllnessLinearLayout.
     */
    public RecyclerView getIllnessRecyclerview() {
        long t = System.currentTimeMillis();
        RecyclerView recyclerView = illnessRecyclerview;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getIllnessRecyclerview --> execution time : (" + t + "ms)");
        }
        return recyclerView;
    }

    /**
     * Returns the vertical_recyclerview list as it was found at construction.
     */
    public RecyclerView getVerticalRecyclerview() {
        long t = System.currentTimeMillis();
        RecyclerView recyclerView = verticalRecyclerview;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getVerticalRecyclerview --> execution time : (" + t + "ms)");
        }
        return recyclerView;
    }
    /**
     * Returns the guardian-info container; its input fields and send control each have their own
     * getters below.
     */
    public LinearLayout getLayoutGuardianInfo() {
        long t = System.currentTimeMillis();
        LinearLayout linearLayout = layoutGuardianInfo;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getLayoutGuardianInfo --> execution time : (" + t + "ms)");
        }
        return linearLayout;
    }

    /**
     * Returns the send_guardian_info text view; no click listener is attached to it in this class.
     */
    public TextView getSendGuardianInfo() {
        long t = System.currentTimeMillis();
        TextView textView = sendGuardianInfo;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getSendGuardianInfo --> execution time : (" + t + "ms)");
        }
        return textView;
    }
    /**
     * Returns the weight input field; its text is not read or validated here.
     */
    public EditText getEditGuardianWeight() {
        long t = System.currentTimeMillis();
        EditText editText = editGuardianWeight;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getEditGuardianWeight --> execution time : (" + t + "ms)");
        }
        return editText;
    }
    /**
     * Returns the guardian name input field as found by id.
     */
    public EditText getEditGuardianName() {
        long t = System.currentTimeMillis();
        EditText editText = editGuardianName;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getEditGuardianName --> execution time : (" + t + "ms)");
        }
        return editText;
    }
    /**
     * Returns the doctor input field as found by id.
     */
    public EditText getEditGuardianDoctor() {
        long t = System.currentTimeMillis();
        EditText editText = editGuardianDoctor;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getEditGuardianDoctor --> execution time : (" + t + "ms)");
        }
        return editText;
    }
    /**
     * Returns the tv_send text view, which is separate from the guardian-info send control.
     */
    public TextView getTvSend() {
        long t = System.currentTimeMillis();
        TextView textView = tvSend;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getTvSend --> execution time : (" + t + "ms)");
        }
        return textView;
    }

    /**
     * Returns the illness_linearlayout container.
     */
    public LinearLayout getIllnessLinearLayout() {
        long t = System.currentTimeMillis();
        LinearLayout linearLayout = illnessLinearLayout;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getIllnessLinearLayout --> execution time : (" + t + "ms)");
        }
        return linearLayout;
    }
    /**
     * Returns the plain View found under view_keyboard; this class never changes its size or
     * visibility.
     */
    public View getViewKeyBoard() {
        long t = System.currentTimeMillis();
        View view = viewKeyBoard;
        t = System.currentTimeMillis() - t;
        if (t > 500) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/ChatLayoutUI/getViewKeyBoard --> execution time : (" + t + "ms)");
        }
        return view;
    }
}
