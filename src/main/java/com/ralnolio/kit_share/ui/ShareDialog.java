/*
 * Bottom sheet dialog that shares a link or a picture described by a JSON string to the WECHAT or
 * MOMENT platform. newInstance stores the JSON in the fragment arguments, and convertView binds
 * the buttons and reads it back. A tap records the platform in a field and calls startShare, which
 * parses the JSON and either builds a web ShareBuilder at once or first loads the picture with
 * Glide, then dismisses the dialog. The platform field is read again when the picture finishes
 * loading.
 */
package com.ralnolio.kit_share.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellalor.core.base.BaseApplication;
import com.vellalor.ui.dialog.BaseDialogFragment;
import com.vellalor.ui.dialog.ViewHolder;
import com.vellalor.util.ImageUtil;
import com.tc.yjk.StatisticHelper;
import com.ralnolio.kit_share.R;
import com.ralnolio.kit_share.ShareBuilder;
import com.ralnolio.kit_share.iinterface.SharePlatformType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享的底部弹窗
 */
public class ShareDialog extends BaseDialogFragment {
    /**
     * Argument key under which newInstance stores the share JSON and initData reads it back.
     */
    private static final String SHARE_DATA = "shareData";
    private TextView session;
    private TextView timeLine;
    private String shareData;
    private HashMap<String, JSONObject> shareMap = new HashMap<>();

    /**
     * Platform code set by the last tap; it is 0 until a share button is pressed, and both
     * startShare and the image callback read it.
     */
    int platform;

    /**
     * Passing the JSON through arguments rather than a field lets it survive the system recreating
     * the fragment.
     */
    public static ShareDialog newInstance(String shareData) {
        long entryTime = System.currentTimeMillis();
        ShareDialog fragment = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(SHARE_DATA, shareData);
        fragment.setArguments(args);
        long time = System.currentTimeMillis() - entryTime;
        // Timing wraps each method here and prints to standard output only when a call takes over
        // 500 ms; it does not change any result.
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/newInstance --> execution time : (" + time + "ms)");
        }
        return fragment;
    }

    @Override
    public int intLayoutId() {
        long entryTime = System.currentTimeMillis();
        int wx_js_pop_share = R.layout.wx_js_pop_share;
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/intLayoutId --> execution time : (" + time + "ms)");
        }
        return wx_js_pop_share;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
        long entryTime = System.currentTimeMillis();
        session = (TextView) holder.getView(R.id.iv_share_session);
        timeLine = (TextView) holder.getView(R.id.iv_share_timeline);
        TextView cancle = (TextView) holder.getView(R.id.tv_cancel);
        cancle.setOnClickListener(v -> {
            long entryTime1 = System.currentTimeMillis();
            StatisticHelper.viewOnClick(v);
            // dismissAllowingStateLoss avoids an exception when the tap comes after the host
            // activity has saved its state.
            dismissAllowingStateLoss();
            long time1 = System.currentTimeMillis() - entryTime1;
            if (time1 > 500) {
                System.out.println("com/ralnolio/kit_share/ui/ShareDialog/lambda$convertView$0 --> execution time : ("
                        + time1 + "ms)");
            }
        });
        // Runs after the views are bound, because initListener dereferences session and timeLine,
        // which are null before that.
        initData();
        initListener();
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/convertView --> execution time : (" + time + "ms)");
        }
    }

    private void initData() {
        long entryTime = System.currentTimeMillis();
        // Precondition: the dialog was made by newInstance, since getArguments() is dereferenced
        // here.
        shareData = getArguments().getString(SHARE_DATA);
        shareMap.clear();
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/initData --> execution time : (" + time + "ms)");
        }
    }
    private void initListener() {
        long entryTime = System.currentTimeMillis();
        session.setOnClickListener(v -> {
            long entryTime1 = System.currentTimeMillis();
            StatisticHelper.viewOnClick(v);
            // The platform is set before startShare, which reads it to pick the builder's target.
            platform = SharePlatformType.WECHAT;
            startShare(shareData);
            long time1 = System.currentTimeMillis() - entryTime1;
            if (time1 > 500) {
                System.out.println("com/ralnolio/kit_share/ui/ShareDialog/lambda$initListener$1 --> execution time : ("
                        + time1 + "ms)");
            }
        });
        timeLine.setOnClickListener(v -> {
            long entryTime2 = System.currentTimeMillis();
            StatisticHelper.viewOnClick(v);
            platform = SharePlatformType.MOMENT;
            startShare(shareData);
            long time2 = System.currentTimeMillis() - entryTime2;
            if (time2 > 500) {
                System.out.println("com/ralnolio/kit_share/ui/ShareDialog/lambda$initListener$2 --> execution time : ("
                        + time2 + "ms)");
            }
        });
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/initListener --> execution time : (" + time + "ms)");
        }
    }

    public void startShare(String shareData) {
        long entryTime = System.currentTimeMillis();


        try {
            // optString returns an empty string for a missing key, so absent fields reach the
            // builders as "" rather than null; only malformed JSON throws, and that is printed and
            // swallowed.
            JSONObject jsonObject = new JSONObject(shareData);

            String title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            String iconUrl = jsonObject.optString("iconUrl");
            String imageUrl = jsonObject.optString("imageUrl");
            String href = jsonObject.optString("linkUrl");

            //1-分享链接,2-分享图片
            String type = jsonObject.optString("type");

            // Example: {"type":"2","imageUrl":u} after a timeline tap goes to shareSuccessPic with
            // MOMENT, while {"type":"link",...} shares a web page at once; an empty or unknown
            // type shares nothing and leaves the dialog open.
            if (!TextUtils.isEmpty(type)){
                if (type.equals("link") || type.equals("1")){
                    ShareBuilder webBuilder = ShareBuilder.getWebBuilder(href, title, content, iconUrl);
                    // Any other platform value, such as 0 when startShare is called directly,
                    // leaves the builder's platform as getWebBuilder set it.
                    if (SharePlatformType.WECHAT == platform) {
                        webBuilder.setPlatFormType(SharePlatformType.WECHAT);

                    } else if (SharePlatformType.MOMENT == platform) {
                        webBuilder.setPlatFormType(SharePlatformType.MOMENT);

                    }
                    webBuilder.share(getActivity(),null,null);
                    dismissAllowingStateLoss();

                }else if (type.equals("image") || type.equals("2")){

                    // The picture loads asynchronously, so the dialog is dismissed before the
                    // share itself starts.
                    shareSuccessPic(imageUrl);
                    dismissAllowingStateLoss();
                }
            }




        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/startShare --> execution time : (" + time + "ms)");
        }
    }

    /**
     * Loads the URL as a bitmap through Glide bound to the application, so dismissing the dialog
     * does not cancel the request, and shares it from the callback; if the load fails,
     * onResourceReady is not called and nothing is shared or reported.
     */
    public void shareSuccessPic(String imageUrl){
        long entryTime = System.currentTimeMillis();
        // The dialog is gone by the time the picture arrives, so its activity is kept for the share.
        final FragmentActivity activity = getActivity();

        //glide加载图片
        Glide.with(BaseApplication.getApplication()).asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        long entryTime = System.currentTimeMillis();

                        try {
                            // The bitmap is run through ImageUtil.compressAndGenImage, and the
                            // bytes are decoded back into a new Bitmap, which is what ShareBuilder
                            // receives.
                            byte[] bytes = ImageUtil.compressAndGenImage(((Bitmap)resource),100);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);

                            ShareBuilder pictureBuilder = ShareBuilder.getPictureBuilder(bitmap);
                            // platform is read when the image arrives, not at the tap; the dialog
                            // is already dismissed by then, so no further tap can change it.
                            if (SharePlatformType.WECHAT == platform) {
                                pictureBuilder.setPlatFormType(SharePlatformType.WECHAT);

                            } else if (SharePlatformType.MOMENT == platform) {
                                pictureBuilder.setPlatFormType(SharePlatformType.MOMENT);

                            }
                            pictureBuilder.share(activity,null,null);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        long time = System.currentTimeMillis()-entryTime;
                        if (time > 500) {
                            System.out.println("com/ralnolio/kit_share/ui/ShareDialog$1/onResourceReady --> execution time : ("
                                    + time + "ms)");
                        }
                    }
                });

        long time = System.currentTimeMillis()-entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/ShareDialog/shareSuccessPic --> execution time : ("
                    + time + "ms)");
        }
    }
}
