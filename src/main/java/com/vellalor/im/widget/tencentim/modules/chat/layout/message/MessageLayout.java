/*
 * Shows the chat's messages in a vertical RecyclerView backed by one in-memory list that holds
 * each IM id once. setMessages and addMessage both go through put, which replaces a message with
 * the same id in place or appends it; both then redraw the whole list and scroll to the newest
 * row. The adapter picks one of seven view types from the message's first element and custom key,
 * and creates the matching holder with the shared Properties. On each bind it hands the holder the
 * current click listener before laying out the row. markPeerRead sets the read flag on our own
 * messages up to a given time.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnolio.buis_im.R;
import com.vellalor.im.widget.tencentim.bean.C2cChatCustomBean;
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageCustomCardHolder;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageCustomHolder;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageCustomTipHolder;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageImageHolder;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageNullHolder;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder.MessageTextHolder;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;
import com.vellalor.im.widget.tencentim.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list: one row per message, its holder chosen by the message's kind.
 */
public class MessageLayout extends RecyclerView {
    /**
     * Adapter view types. TIP and NULL rows use the empty item layout with no sender; the rest use
     * the content layout with avatars and a bubble.
     */
    private static final int TEXT = 0, IMAGE = 1, CUSTOM = 2, EXPERT_CARD = 3, RX_CARD = 4, TIP = 5, NULL = 6;

    public interface OnItemClickListener {
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onCustomReportImgClick(List<String> imageList, String reportImgUrl);

        void onCustomVirtualPrescription(long prescriptionId);

        void onCustomAgreement(String url);

        void onCustomRxClick(C2cChatCustomBean c2cChatCustomBean);

        void onRetrySendMessage(MessageInfo messageInfo);

        void onShowCustomQuestion(CustomOrderQuestionBean customOrderQuestionBean);
    }

    /** How rows look; 0 or null keeps a row's own layout. */
    public static class Properties {
        private int chatContextFontSize, rightChatContentFontColor, tipsMessageFontColor, tipsMessageFontSize;
        private Drawable tipsMessageBubble;

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public Drawable getTipsMessageBubble() {
            return tipsMessageBubble;
        }

        public int getTipsMessageFontColor() {
            return tipsMessageFontColor;
        }

        public int getTipsMessageFontSize() {
            return tipsMessageFontSize;
        }
    }

    /**
     * The order of this list is the display order: a new id is appended at the end, and a known id
     * keeps its position.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private final Properties properties = new Properties();
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Rebinds every row, because holders pick up the listener only in onBindViewHolder.
        getAdapter().notifyDataSetChanged();
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        // Goes through put, so duplicate ids in the list collapse into one row at the first one's
        // position, holding the last one's content.
        for (MessageInfo m : list) put(m);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    /** Adds a message, or replaces the one with the same id. */
    public void addMessage(MessageInfo msg) {
        put(msg);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    private void put(MessageInfo msg) {
        // Linear search by id, so each put costs one pass, and setMessages over n messages makes
        // up to n squared comparisons.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(msg.getId())) {
                messages.set(i, msg);
                return;
            }
        }
        messages.add(msg);
    }

    public void markPeerRead(long time) {
        // Marks only our own messages stamped at or before the given time; e.g. with time 100,
        // messages stamped 90 and 100 are marked and 101 is not. Flags are only ever set here,
        // never cleared.
        for (MessageInfo m : messages) if (m.isSelf() && m.getTIMMessage().timestamp() <= time) m.setPeerRead(true);
        getAdapter().notifyDataSetChanged();
    }

    public void scrollToEnd() {
        // An empty list is skipped, so there is no scroll to position -1.
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    private class MessageAdapter extends Adapter<MessageEmptyHolder> {
        @Override
        public int getItemViewType(int position) {
            MessageInfo msg = messages.get(position);
            if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) return IMAGE;
            if (msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) return TEXT;
            // Only custom messages reach this switch, because getMsgType reports every other
            // message, including one with no element, as text.
            switch (msg.getCustomKey()) {
                case Constant.CUSTOM_TYPE_REPORTIMG:
                case Constant.CUSTOM_TYPE_PRESCRIPTION:
                case Constant.CUSTOM_TYPE_VIRTUALPRESCRIPTION:
                    return CUSTOM;
                case Constant.CUSTOM_TYPE_EXPERT:
                    return EXPERT_CARD;
                case Constant.CUSTOM_TYPE_PRESCRPTIO:
                    return RX_CARD;
                case Constant.CUSTOM_TYPE_TIP:
                    return TIP;
                default:
                    // Unknown custom kinds fall back to the text holder showing their desc, or to
                    // the NULL holder when the desc is empty.
                    return msg.getExtra().isEmpty() ? NULL : TEXT;
            }
        }

        @NonNull
        @Override
        public MessageEmptyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            boolean content = viewType != TIP && viewType != NULL;
            View item = inflater.inflate(content ? R.layout.im_message_adapter_item_content : R.layout.im_message_adapter_item_empty, parent, false);
            MessageEmptyHolder holder;
            switch (viewType) {
                case IMAGE: holder = new MessageImageHolder(item); break;
                case CUSTOM: holder = new MessageCustomHolder(item); break;
                case EXPERT_CARD: holder = new MessageCustomCardHolder(item, MessageCustomCardHolder.MSG_TYPE_CUSTOM_EXPERT_CARD); break;
                case RX_CARD: holder = new MessageCustomCardHolder(item, MessageCustomCardHolder.MSG_TYPE_CUSTOM_PRESCRPTIO_CARD); break;
                case TIP: holder = new MessageCustomTipHolder(item); break;
                case NULL: holder = new MessageNullHolder(item); break;
                default: holder = new MessageTextHolder(item);
            }
            // The holder's own layout is inflated here, once per created holder, and reused for
            // every message later bound to it.
            holder.setVariableLayout(properties);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MessageEmptyHolder holder, int position) {
            // Set on each bind, so a recycled holder always uses the listener current at bind
            // time.
            holder.onItemClickListener = onItemClickListener;
            holder.layoutViews(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
