/*
 * Renders a chat message whose first element is a custom element. It picks a layout from the
 * element's data bytes, read as a string key, and fills that layout from a JSON object parsed from
 * the ext bytes. The key reportImg shows one scaled image, prescription shows a prescription
 * summary row, and virtualPrescription shows patient info with an optional goods list; any other
 * key hides both the image and the prescription container. Because views are reused across
 * messages, each branch sets the visibility of the views it does not use. After that, font size
 * and text color from the shared properties are applied to the four text views, and the colors
 * captured at init are restored when no override applies.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellalor.im.widget.tencentim.bean.C2cChatCustomBean;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;
import com.vellalor.im.widget.tencentim.modules.message.adapter.ChatGoodAdapter;
import com.vellalor.util.PixUtils;
import com.google.gson.Gson;
import com.tc.yjk.StatisticHelper;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.ralnolio.buis_im.R;

import java.util.ArrayList;
import java.util.List;

public class MessageCustomHolder extends MessageContentHolder {

    private ImageView msgReportImg;
    private LinearLayout layoutMedicationPrescription;//用药处方单消息

    private LinearLayout llMedication;
    private RelativeLayout rlPrescription;
    private TextView patientInfo;
    private TextView createTime;
    private TextView patientName;
    private TextView doctorName;
    private String prescriptionUrl = "";//处方单链接
    private RecyclerView goodRecyclerview;
    /**
     * These are the text colors captured from the inflated layout, in the order createTime,
     * patientName, doctorName, patientInfo. layoutVariableViews restores them by these indexes.
     */
    private ColorStateList[] defaultTextColors;

    /**
     * The message most recently bound, stored in layoutViews before delegating to the base class.
     * The image callback compares against it to drop results for a message this holder no longer
     * shows.
     */
    private MessageInfo mMessageInfo;
    private int mPosition;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // This timing is for logging only: calls over 500 ms print their duration, and no result
        // depends on it.
        long startTimeMillis = System.currentTimeMillis();

        int variableLayout = R.layout.im_message_adapter_custom;


        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder/getVariableLayout --> execution time : (" + costTime + "ms)");
        }
        return variableLayout;
    }

    @Override
    public void initVariableViews() {

        long startTimeMillis = System.currentTimeMillis();

        msgReportImg = rootView.findViewById(R.id.msg_report_img);
        layoutMedicationPrescription = rootView.findViewById(R.id.layout_medication_prescription);

        llMedication = rootView.findViewById(R.id.ll_medication);
        rlPrescription = rootView.findViewById(R.id.rl_prescription);
        patientInfo = rootView.findViewById(R.id.patient_info);
        createTime = rootView.findViewById(R.id.create_time);
        patientName = rootView.findViewById(R.id.patient_name);
        doctorName = rootView.findViewById(R.id.doctor_name);
        goodRecyclerview = rootView.findViewById(R.id.good_recyclerview);
        // The colors are read once, after the lookups, so that later binds can undo a color
        // override.
        defaultTextColors = new ColorStateList[]{createTime.getTextColors(), patientName.getTextColors(),
                doctorName.getTextColors(), patientInfo.getTextColors()};


        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder/initVariableViews --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        long startTimeMillis = System.currentTimeMillis();

        // msg is stored before delegating so that the asynchronous image callback can tell whether
        // this holder still shows it.
        mMessageInfo = msg;
        mPosition = position;
        super.layoutViews(msg, position);

        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder/layoutViews --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {

        long startTimeMillis = System.currentTimeMillis();

        if (msg.getTIMMessage().getElementCount() > 0) {

            TIMElem elem = msg.getTIMMessage().getElement(0);
            TIMCustomElem customElem = (TIMCustomElem) elem;
            // The data bytes carry the key that selects the layout, and the ext bytes carry the
            // JSON fields.
            String key = new String(customElem.getData());

            Gson gson = new Gson();
            byte[] bytes = customElem.getExt();
            String jsonValue = new String(bytes);
            // One bean type covers all keys, and each branch reads only the fields it needs.
            final C2cChatCustomBean value = gson.fromJson(jsonValue, C2cChatCustomBean.class);

            switch (key) {
                case "reportImg": //报告图片
                    // Removing the bubble background lets the report image stand on its own.
                    msgContentFrame.setBackgroundResource(0);
                    // This first load only measures the image. Its drawable is used to size
                    // msgReportImg, and then a second load fills the view, with placeholder and
                    // error images.
                    Glide.with(rootView.getContext())
                            .load(value.getImgUrl())
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    long startTimeMillis = System.currentTimeMillis();

                                    // The untyped callback casts the resource to Drawable and
                                    // forwards it to the typed overload below.
                                    onResourceReady((Drawable) resource, transition);

                                    long costTime = System.currentTimeMillis() - startTimeMillis;
                                    if (costTime > 500L) {
                                        System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder$2/onResourceReady --> execution time : (" + costTime + "ms)");
                                    }
                                }

                                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                    long startTimeMillis = System.currentTimeMillis();

                                    // If the holder was rebound to another message during loading,
                                    // the result is dropped so it does not resize the new
                                    // message's image.
                                    if (mMessageInfo != msg) {
                                        return;
                                    }
                                    int intrinsicWidth = resource.getIntrinsicWidth();
                                    int intrinsicHeight = resource.getIntrinsicHeight();

                                    ViewGroup.LayoutParams layoutParams = msgReportImg.getLayoutParams();
                                    // A landscape image gets width 160dp with its height scaled in
                                    // proportion; any other image gets height 140dp with its width
                                    // scaled. For example, 400x200 gives 160dp by 80dp, and
                                    // 200x400 gives 70dp by 140dp. Multiplying before the integer
                                    // division keeps the truncation to the final step.
                                    if (intrinsicWidth > intrinsicHeight) {
                                        layoutParams.width = PixUtils.dp2px(160);
                                        layoutParams.height = PixUtils.dp2px(160) * intrinsicHeight / intrinsicWidth;
                                    } else {
                                        layoutParams.height = PixUtils.dp2px(140);
                                        layoutParams.width = PixUtils.dp2px(140) * intrinsicWidth / intrinsicHeight;
                                    }
                                    msgReportImg.setLayoutParams(layoutParams);
                                    Glide.with(rootView.getContext())
                                            .load(value.getImgUrl())
                                            .placeholder(com.ralnolio.buis_im.R.mipmap.im_placeholder) //加载图片时的图片
                                            .error(com.ralnolio.buis_im.R.mipmap.im_placeholder) //加载失败展示的图片
                                            .into(msgReportImg);

                                    long costTime = System.currentTimeMillis() - startTimeMillis;
                                    if (costTime > 500L) {
                                        System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder$2/onResourceReady --> execution time : (" + costTime + "ms)");
                                    }
                                }
                            });
                    // The listener receives a one-item list holding the image URL, along with that
                    // same URL as the clicked one.
                    List<String> imageList = new ArrayList<>();
                    imageList.add(value.getImgUrl());
                    msgReportImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long startTimeMillis = System.currentTimeMillis();

                            // The statistic is recorded on every click, before the listener check,
                            // so it is recorded even when no listener is set.
                            StatisticHelper.viewOnClick(v);
                            if (onItemClickListener != null) {
                                onItemClickListener.onCustomReportImgClick(imageList, value.getImgUrl());
                            }

                            long costTime = System.currentTimeMillis() - startTimeMillis;
                            if (costTime > 500L) {
                                System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder$3/onClick --> execution time : (" + costTime + "ms)");
                            }
                        }
                    });
                    // Report mode shows only the image and hides the prescription container.
                    msgReportImg.setVisibility(View.VISIBLE);
                    layoutMedicationPrescription.setVisibility(View.GONE);
                    break;
                case "prescription":
                    prescriptionUrl = value.getUrl();
                    //构建处方单
                    createTime.setText(value.getCreateTime());
                    // The patient name gets a fixed suffix: a name N is shown as N（就诊人）.
                    patientName.setText(String.format("%s（就诊人）", value.getPatientName()));
                    doctorName.setText(value.getDoctorInfo());
                    rlPrescription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long startTimeMillis = System.currentTimeMillis();

                            StatisticHelper.viewOnClick(v);
                            if (onItemClickListener != null) {
                                // The whole parsed bean goes to the listener, not just the URL
                                // stored above.
                                onItemClickListener.onCustomRxClick(value);
                            }

                            long costTime = System.currentTimeMillis() - startTimeMillis;
                            if (costTime > 500L) {
                                System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder$1/onClick --> execution time : (" + costTime + "ms)");
                            }
                        }
                    });
                    // Prescription mode shows the container and rlPrescription, and hides
                    // llMedication and the report image. This branch leaves the bubble background
                    // as the previous bind set it.
                    layoutMedicationPrescription.setVisibility(View.VISIBLE);
                    rlPrescription.setVisibility(View.VISIBLE);
                    msgReportImg.setVisibility(View.GONE);
                    llMedication.setVisibility(View.GONE);
                    break;

                case "virtualPrescription":
                    msgContentFrame.setBackgroundResource(com.ralnolio.buis_im.R.drawable.im_chat_other_bg2);
                    // The fields are joined with commas, so N, male and 30 show as N,male,30; a
                    // null field prints as null.
                    patientInfo.setText(String.format("%s,%s,%s", value.getPatientName(), value.getSex(), value.getAge()));
                    // Without a goods list, tapping the row reports the prescription id to the
                    // listener. With a list, the goods are shown and a tap only records the
                    // statistic.
                    if (value.getGoodsList() == null) {
                        goodRecyclerview.setVisibility(View.GONE);
                        llMedication.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long startTimeMillis = System.currentTimeMillis();

                                StatisticHelper.viewOnClick(v);
                                if (onItemClickListener != null) {
                                    onItemClickListener.onCustomVirtualPrescription(value.getPrescriptionId());
                                }

                                long costTime = System.currentTimeMillis() - startTimeMillis;
                                if (costTime > 500L) {
                                    System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder$4/onClick --> execution time : (" + costTime + "ms)");
                                }
                            }
                        });
                    } else {
                        // A new adapter is created on each bind, replacing goods from an earlier
                        // message.
                        goodRecyclerview.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
                        ChatGoodAdapter chatGoodAdapter = new ChatGoodAdapter(value.getGoodsList());
                        goodRecyclerview.setAdapter(chatGoodAdapter);
                        goodRecyclerview.setVisibility(View.VISIBLE);

                        llMedication.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long startTimeMillis = System.currentTimeMillis();

                                StatisticHelper.viewOnClick(v);

                                long costTime = System.currentTimeMillis() - startTimeMillis;
                                if (costTime > 500L) {
                                    System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder$5/onClick --> execution time : (" + costTime + "ms)");
                                }
                            }
                        });
                    }
                    // Virtual prescription mode shows llMedication inside the container and hides
                    // the prescription row and the report image.
                    layoutMedicationPrescription.setVisibility(View.VISIBLE);
                    llMedication.setVisibility(View.VISIBLE);
                    rlPrescription.setVisibility(View.GONE);
                    msgReportImg.setVisibility(View.GONE);
                    break;

                default:
                    // An unknown key hides both content views and leaves the bubble background
                    // unchanged.
                    layoutMedicationPrescription.setVisibility(View.GONE);
                    msgReportImg.setVisibility(View.GONE);
                    break;
            }
        }

        // A font size of 0 means no override. Sizes set here are never reset, so they stay on the
        // views for later binds.
        if (properties.getChatContextFontSize() != 0) {
            createTime.setTextSize(properties.getChatContextFontSize());
            patientName.setTextSize(properties.getChatContextFontSize());
            doctorName.setTextSize(properties.getChatContextFontSize());
            patientInfo.setTextSize(properties.getChatContextFontSize());
        }

        // The override color applies only to the sender's own messages and only when it is
        // nonzero. Otherwise the captured defaults are restored, so a recycled view does not keep
        // an earlier message's color.
        if (msg.isSelf() && properties.getRightChatContentFontColor() != 0) {
            createTime.setTextColor(properties.getRightChatContentFontColor());
            patientName.setTextColor(properties.getRightChatContentFontColor());
            doctorName.setTextColor(properties.getRightChatContentFontColor());
            patientInfo.setTextColor(properties.getRightChatContentFontColor());

        } else {
            createTime.setTextColor(defaultTextColors[0]);
            patientName.setTextColor(defaultTextColors[1]);
            doctorName.setTextColor(defaultTextColors[2]);
            patientInfo.setTextColor(defaultTextColors[3]);
        }
        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomHolder/layoutVariableViews --> execution time : (" + costTime + "ms)");
        }
    }
}
