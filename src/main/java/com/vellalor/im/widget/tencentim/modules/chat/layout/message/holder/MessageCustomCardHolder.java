/*
 * Renders a chat message whose first element is a custom element carrying a JSON array of card
 * entries in its ext bytes. layoutVariableViews parses that array and sorts each entry by its type
 * string into text rows, shown in a vertical list in rvInfo, and image URLs, shown in a
 * three-column grid in rvImg. If there are no image URLs, llImages is hidden. How LIST entries
 * become rows depends on the card type fixed at construction: the expert card gives one row per
 * question, and the prescription card gives numbered rows with a heading on the first. Clicking an
 * image passes all of the message's image URLs and the clicked one to the shared item click
 * listener.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vellalor.im.widget.tencentim.bean.CustomCard;
import com.vellalor.im.widget.tencentim.bean.CustomInfoBean;
import com.vellalor.im.widget.tencentim.bean.CustomInfoImgBean;
import com.vellalor.im.widget.tencentim.bean.Data;
import com.vellalor.im.widget.tencentim.bean.DataBean;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.CustomInfoAdapter;
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.CustomInfoImgAdapter;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.ralnolio.buis_im.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageCustomCardHolder extends MessageContentHolder {

    /**
     * The card type given here decides how LIST entries are laid out in layoutVariableViews. A
     * value other than the two constants below makes LIST entries add no rows.
     */
    public MessageCustomCardHolder(View itemView, int mMsgTypeCustomCard) {
        super(itemView);
        this.mMsgTypeCustomCard = mMsgTypeCustomCard;
    }

    /**
     * These are the card type values matched by the switch in layoutVariableViews.
     */
    public static final int MSG_TYPE_CUSTOM_EXPERT_CARD = 144;
    public static final int MSG_TYPE_CUSTOM_PRESCRPTIO_CARD = 145;

    private LinearLayout llCard;
    private RecyclerView rvInfo;
    private RecyclerView rvImg;
    private LinearLayout llImages;


    private final int mMsgTypeCustomCard;

    @Override
    public int getVariableLayout() {

        // This timing is for logging only: the elapsed milliseconds are printed when a call takes
        // longer than 500 ms, and the result does not depend on it.
        long startTimeMillis = System.currentTimeMillis();
        
        int  variableLayout = R.layout.im_message_adapter_custom_info;


        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomCardHolder/getVariableLayout --> execution time : (" + costTime + "ms)");
        }
        return variableLayout;
    }

    @Override
    public void initVariableViews() {

        long startTimeMillis = System.currentTimeMillis();
        
        // All four lookups go through rootView. layoutVariableViews dereferences these fields, so
        // this has to run before it.
        llCard = rootView.findViewById(R.id.ll_card);
        rvInfo = rootView.findViewById(R.id.rv_info);
        llImages = rootView.findViewById(R.id.ll_images);
        rvImg = rootView.findViewById(R.id.rv_img);


        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomCardHolder/initVariableViews --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        long startTimeMillis = System.currentTimeMillis();
        
        // All shared layout work is left to the base class; this override only adds timing.
        super.layoutViews(msg, position);

        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomCardHolder/layoutViews --> execution time : (" + costTime + "ms)");
        }
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {

        long startTimeMillis = System.currentTimeMillis();
        
        // A message with no elements leaves every view as its previous binding set it.
        if (msg.getTIMMessage().getElementCount() > 0) {
            TIMElem elem = msg.getTIMMessage().getElement(0);
            // The cast expects the first element to be a custom element; any other element type
            // throws ClassCastException here.
            TIMCustomElem customElem = (TIMCustomElem) elem;


            Gson gson = new Gson();
            byte[] ext = customElem.getExt();

            // new String(byte[]) decodes with the platform default charset.
            String jsonVal = new String(ext);
            // Each ASCII semicolon becomes a full-width semicolon before parsing, so text such as
            // a;b reaches the rows in the full-width form.
            if (jsonVal.contains(";")) {
                jsonVal = jsonVal.replace(";", "；");
            }

            Type listType = new TypeToken<List<CustomCard>>() {
            }.getType();

            // Gson returns null for an empty payload, and the null check below then leaves both
            // lists empty.
            final List<CustomCard> customCardList = gson.fromJson(jsonVal, listType);

            List<CustomInfoBean> customInfoList = new ArrayList<>();
            List<CustomInfoImgBean> customInfoImgList = new ArrayList<>();
            if (customCardList != null && customCardList.size() > 0) {
                for (int i = 0; i < customCardList.size(); i++) {
                    CustomCard customCard = customCardList.get(i);
                    // Entry types are matched exactly and case-sensitively; any type other than
                    // TEXT, REPORT_IMG or LIST adds nothing.
                    if ("TEXT".equals(customCard.getType())) {
                        // For example, a TEXT entry titled Dept with data Surgery yields key
                        // *Dept: and value Surgery, with no heading.
                        String k = "*" + customCard.getTitle() + ":";
                        String v = customCard.getData().toString();

                        customInfoList.add(new CustomInfoBean(k, v, ""));

                    } else if ("REPORT_IMG".equals(customCard.getType())) {
                        //图片
                        String imgStr = customCard.getData() == null ? "" : String.valueOf(customCard.getData());
                        // Null data was turned into an empty string above, so null or empty data
                        // adds no image.
                        if (null != imgStr && !TextUtils.isEmpty(imgStr)) {
                            // A comma-separated string gives one image per piece, in order: a,b,c
                            // adds three entries. split drops trailing empty pieces, so a,b, adds
                            // two.
                            if (!imgStr.contains(",")) {
                                customInfoImgList.add(new CustomInfoImgBean(imgStr));
                            } else {
                                String[] imgArray = imgStr.split(",");
                                if (null != imgArray && imgArray.length > 0) {
                                    for (int j = 0; j < imgArray.length; j++) {
                                        String img = imgArray[j];
                                        customInfoImgList.add(new CustomInfoImgBean(img));
                                    }
                                }
                            }
                        }


                    } else if ("LIST".equals(customCard.getType())) {

                        try {
                            // The LIST data is turned back into text with String.valueOf and
                            // parsed again as a list of DataBean. Any exception is caught below
                            // and skips the rest of this entry only, so rows already added from it
                            // stay.
                            List<DataBean> dataList = gson.fromJson(String.valueOf(customCard.getData()), new TypeToken<List<DataBean>>() {
                            }.getType());
                            if (dataList == null) {
                                // continue moves on to the next card entry, not out of the loop.
                                continue;
                            }
                            if (dataList.size() > 0) {
                                for (int j = 0; j < dataList.size(); j++) {
                                    Data data = dataList.get(j).getData();

                                    // For the expert card, question Q with answer A gives the row
                                    // *Q: / A. For the prescription card, rows are numbered from 1
                                    // (1、Q, 2、Q, ...) and only row 0 carries the heading *title:,
                                    // so the heading appears once above its group.
                                    switch (mMsgTypeCustomCard) {
                                        case MSG_TYPE_CUSTOM_EXPERT_CARD:
                                            String kOneCard = "*" + data.getQuestion() + ":";
                                            String vOneCard = data.getAnswer();
                                            customInfoList.add(new CustomInfoBean(kOneCard, vOneCard, ""));
                                            break;
                                        case MSG_TYPE_CUSTOM_PRESCRPTIO_CARD:
                                            String k2 = (j + 1) + "、" + data.getQuestion();
                                            String v2 = data.getAnswer();
                                            String headTitle = "";
                                            if (j == 0) {
                                                headTitle = "*" + customCard.getTitle() + ":";
                                            }
                                            customInfoList.add(new CustomInfoBean(k2, v2, headTitle));
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("数据解析异常", e.getMessage().toString());
                        }

                    }
                }
            }

            // The bubble background is set on every bind, whether or not anything was parsed.
            msgContentFrame.setBackgroundResource(com.ralnolio.buis_im.R.drawable.im_chat_other_bg2);

            if (customInfoList.size() > 0) {
                Context context = rootView.getContext();
                // A new layout manager and adapter are created on each bind, so the recycled list
                // does not keep rows from an earlier message.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                rvInfo.setLayoutManager(mLayoutManager);
                CustomInfoAdapter customInfoAdapter = new CustomInfoAdapter(customInfoList);
                rvInfo.setAdapter(customInfoAdapter);
            } else {
                // Clearing the adapter removes rows left from a previously bound message.
                rvInfo.setAdapter(null);
            }

            if (customInfoImgList.size() > 0) {
                llImages.setVisibility(View.VISIBLE);
                Context context = rootView.getContext();
                // Images are laid out three per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rvImg.setLayoutManager(gridLayoutManager);
                CustomInfoImgAdapter customInfoImgAdapter = new CustomInfoImgAdapter(customInfoImgList);
                rvImg.setAdapter(customInfoImgAdapter);

                // The URL list is built once per bind and captured by the listener, so every click
                // reports the full set in grid order together with the clicked URL.
                List<String> imageList = new ArrayList<>();
                for (int j = 0; j < customInfoImgList.size(); j++) {
                    imageList.add(customInfoImgList.get(j).getImageUrl());
                }
                customInfoImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        long startTimeMillis = System.currentTimeMillis();
                        // getItem resolves the clicked position within this adapter's own image
                        // list.
                        CustomInfoImgBean customInfoImgBean = (CustomInfoImgBean) adapter.getItem(position);

                        if (onItemClickListener != null) {
                            onItemClickListener.onCustomReportImgClick(imageList, customInfoImgBean.getImageUrl());
                        }

                        long costTime = System.currentTimeMillis() - startTimeMillis;
                        if (costTime > 500L) {
                            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomCardHolder$3/onItemClick --> execution time : (" + costTime + "ms)");
                        }
                    }
                });

            } else {
                // Hiding the whole container covers a recycled view that showed images for an
                // earlier message.
                llImages.setVisibility(View.GONE);
            }
        }


        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (costTime > 500L) {
            System.out.println("com/vellalor/im/widget/tencentim/modules/chat/layout/message/holder/MessageCustomCardHolder/layoutVariableViews --> execution time : (" + costTime + "ms)");
        }
    }




}
