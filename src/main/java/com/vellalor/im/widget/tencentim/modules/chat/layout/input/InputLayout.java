/*
 * Builds the chat's input bar from one inflated layout and hands each outgoing message, typed text
 * or a picked picture, to the MessageHandler the chat sets. Text is trimmed before sending, and
 * the box is cleared only once a handler has taken it. The more button toggles the more_groups
 * panel, which holds a CustomInputMoreFragment created on the first setOnMoreFragmentClick call;
 * setViewVisible reaches that fragment only after it exists, so the click listener must be set
 * first.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.buis_im.R;
import com.vellalor.im.widget.tencentim.modules.chat.layout.inputmore.CustomInputMoreFragment;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;

/**
 * The chat's input bar: a text box and its send button, and a "more" panel
 * (CustomInputMoreFragment) for pictures and photos.
 */
public class InputLayout extends LinearLayout {

    public interface RecordCallback {
        void requestPermission();
    }

    /** Where the bar's messages go (the chat it belongs to). */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText textInput;
    private final TextView sendBtn, phraseBtn;
    private final View moreBtn, moreGroups;
    private CustomInputMoreFragment moreFragment;
    private MessageHandler messageHandler;
    private RecordCallback recordCallback;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout itself, so the findViewById calls below find the bar's own
        // views.
        inflate(context, R.layout.im_chat_input_layout, this);
        textInput = findViewById(R.id.chat_message_input);
        sendBtn = findViewById(R.id.send_btn);
        phraseBtn = findViewById(R.id.phrase_btn);
        moreBtn = findViewById(R.id.more_btn);
        moreGroups = findViewById(R.id.more_groups);
        sendBtn.setOnClickListener(v -> {
            // Whitespace-only text, e.g. "  ", trims to empty and sends nothing; with no handler
            // set, the text also stays in the box.
            String text = textInput.getText().toString().trim();
            if (!text.isEmpty() && messageHandler != null) {
                messageHandler.sendMessage(MessageInfo.buildTextMessage(text));
                textInput.setText("");
            }
        });
        moreBtn.setOnClickListener(v -> {
            hideSoftInput();
            // The keyboard goes away first so the panel does not open under it; each tap flips the
            // panel between shown and gone.
            moreGroups.setVisibility(moreGroups.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setOnMoreFragmentClick(CustomInputMoreFragment.OnCustomInputMoreClickListener listener) {
        if (moreFragment == null) {
            // Created once, and the context must be a FragmentActivity. The synchronous commit
            // puts the fragment into more_groups before the listener is set; later calls only swap
            // the listener.
            moreFragment = CustomInputMoreFragment.Companion.onNewInstance();
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.more_groups, moreFragment).commitNowAllowingStateLoss();
        }
        moreFragment.setOnCustomInputMoreClickListener(listener);
    }

    /** Which entries of the "more" panel show: picture, photo, prescription, prescription history. */
    public void setViewVisible(boolean sendPic, boolean takePhoto, boolean rx, boolean rxHistory) {
        // Does nothing until setOnMoreFragmentClick has created the fragment.
        if (moreFragment != null) moreFragment.setViewVisible(sendPic, takePhoto, rx, rxHistory);
    }

    public void setSendVPhraseVisible(boolean visible) {
        phraseBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRecordCallback(RecordCallback callback) {
        recordCallback = callback;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        textInput.clearFocus();
    }

    /** Sends the picked picture (its local file) into the chat. */
    public void notifyImageLocalPath(String path) {
        // The panel closes before the image message is built, even when no handler is set.
        moreGroups.setVisibility(GONE);
        if (messageHandler != null) messageHandler.sendMessage(MessageInfo.buildImageMessage(path));
    }
}
