/*
 * Shows a non-cancelable prompt listing one reason line for each recognised permission and reports
 * which of its two buttons was pressed. newInstance puts the permission list and an optional label
 * for the second button into the arguments Bundle and keeps the callback in a field. When the view
 * is built, convertView reads them back, builds the text with getPermissionContent and wires both
 * buttons. Each button dismisses the dialog and then calls ICallBack.onItem with 0 or 1. Each
 * method times itself and prints its name and duration when the work takes more than 500 ms.
 */
package com.vellalor.kit_permission;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.vellalor.core.base.BaseApplication;
import com.vellalor.ui.MaxHeightScrollView;
import com.vellalor.ui.dialog.BaseDialogFragment;
import com.vellalor.ui.dialog.ViewHolder;
import com.tc.yjk.StatisticHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 权限对话框
 */
public class PermissionDialog extends BaseDialogFragment {

    private List<String> permissions;
    private static String header = "为了更好地为您服务，向您申请以下权限和信息:";
    private static String footer = "\n个人信息，我们会严格依照法律要求，采取安全措施保护您的隐私。";
    private static final String PARAMS_REFUSE_HINT = "PermissionDialog.PARAMS_REFUSE_HINT";
    private static final String PARAMS_PERMISSION = "PermissionDialog.PARAMS_PERMISSION";

    /**
     * Every hint has a leading line break; the one before the first hint is dropped when the list
     * is built.
     */
    private static String hint_camera = "\n· 相机：用于拍摄照片";
    private static String hint_sd = "\n· 存储权限：用于存储信息";
    private static String hint_id = "\n· 设备信息：用于记录您的历史信息";
    private static String hint_gps = "\n· 位置：帮助您选择所在的地区";
    private static String hint_record = "\n· 录音：用于上传语音";
    private ICallBack callBack;

    /**
     * Delegates with an empty refuse hint; convertView treats an empty hint as absent, so the
     * second button keeps the text it has in the layout.
     */
    public static PermissionDialog newInstance(ICallBack callBack, String... permissions) {
        long startTime = System.currentTimeMillis();
        PermissionDialog dialog = newInstance("", callBack, permissions);
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionDialog/newInstance --> execution time : (" + dur + "ms)");
        }
        return dialog;
    }

    public static PermissionDialog newInstance(String refuseHint, ICallBack callBack, String... permissions) {
        long startTime = System.currentTimeMillis();
        PermissionDialog dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        ArrayList<String> permission = new ArrayList<>();
        // Bundle only stores an ArrayList, so the varargs are copied into one; calling with no
        // permissions stores an empty list, which yields empty content.
        Collections.addAll(permission, permissions);
        bundle.putStringArrayList(PARAMS_PERMISSION, permission);
        bundle.putString(PARAMS_REFUSE_HINT, refuseHint);
        dialog.setArguments(bundle);
        dialog.setMargin(40);
        dialog.setOutCancel(false);
        // The callback is not put in the Bundle; it lives only in this field, so both click
        // handlers check it for null before calling it.
        dialog.callBack = callBack;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionDialog/newInstance --> execution time : (" + dur + "ms)");
        }
        return dialog;
    }

    @Override
    public int intLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout must contain viewPermissionHint, viewEnterBtn, viewEnterEsc and
        // viewPermissionHintWrapper, because convertView looks up these ids.
        int permission_dialog_permission = R.layout.permission_dialog_permission;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionDialog/intLayoutId --> execution time : (" + dur + "ms)");
        }
        return permission_dialog_permission;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        long startTime = System.currentTimeMillis();
        // Stored in the field so the list read from the arguments is the one used for the content.
        permissions = getArguments().getStringArrayList(PARAMS_PERMISSION);
        String refuseHint = getArguments().getString(PARAMS_REFUSE_HINT);

        TextView tvContent = (TextView) holder.getView(R.id.viewPermissionHint);
        TextView enterBtn = (TextView) holder.getView(R.id.viewEnterBtn);
        TextView enterEsc = (TextView) holder.getView(R.id.viewEnterEsc);
        MaxHeightScrollView scrollView = (MaxHeightScrollView) holder.getView(R.id.viewPermissionHintWrapper);

        // Caps the hint area at half the screen height in pixels; for example, a 2400 px screen
        // gives a 1200 px limit, and longer text scrolls inside it.
        scrollView.setMaxHeight((int) (getScreenHeight(BaseApplication.getApplication()) * 0.5));
        String content = getPermissionContent(permissions);

        // Only a non-empty hint replaces the second button's text; null and "" both leave the
        // layout text.
        if (!TextUtils.isEmpty(refuseHint)) {
            enterEsc.setText(refuseHint);
        }

        // The movement method lets the TextView scroll its own text as well as sitting inside the
        // capped scroll view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(content);

        enterBtn.setOnClickListener(v -> {
            long startTime1 = System.currentTimeMillis();
            StatisticHelper.viewOnClick(v);
            // Dismissing with state loss allowed avoids an exception if the click arrives after
            // the host has saved its state; the callback runs after the dismiss has been
            // requested.
            dismissAllowingStateLoss();
            if (callBack != null) {
                // Index 0 always means the viewEnterBtn button.
                callBack.onItem(0);
            }
            long dur1 = System.currentTimeMillis() - startTime1;
            if (dur1 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionDialog/lambda$convertView$0 --> execution time : (" + dur1 + "ms)");
            }
        });

        enterEsc.setOnClickListener(v -> {
            long startTime2 = System.currentTimeMillis();
            StatisticHelper.viewOnClick(v);
            dismissAllowingStateLoss();
            if (callBack != null) {
                // Index 1 always means the viewEnterEsc button.
                callBack.onItem(1);
            }
            long dur2 = System.currentTimeMillis() - startTime2;
            if (dur2 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionDialog/lambda$convertView$1 --> execution time : (" + dur2 + "ms)");
            }
        });
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionDialog/convertView --> execution time : (" + dur + "ms)");
        }
    }

    /**
     * Keeps the order of the list. Only five exact permissions have a line, so others such as
     * READ_EXTERNAL_STORAGE or ACCESS_FINE_LOCATION add nothing, and a repeated permission repeats
     * its line. Example: [CAMERA, RECORD_AUDIO] builds the camera line followed by the recording
     * line.
     */
    private String getPermissionContent(List<String> permissions) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        for (String permission : permissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                sb.append(hint_camera);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                sb.append(hint_sd);
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                sb.append(hint_id);
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                sb.append(hint_gps);
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                sb.append(hint_record);
            }
        }
        // Removes the first character, the line break of the first hint; an empty builder, with no
        // recognised permissions, gives "" rather than failing on substring.
        String sb1 = sb.length() > 0 ? sb.substring(1) : "";
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionDialog/getPermissionContent --> execution time : (" + dur + "ms)");
        }
        return sb1;
    }

    /**
     * 获取屏幕高度px
     */
    public static int getScreenHeight(Context context) {
        // Reads heightPixels from the resources' display metrics of the given context; convertView
        // passes the application context.
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int i = dm.heightPixels;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionDialog/getScreenHeight --> execution time : (" + dur + "ms)");
        }
        return i;
    }

    /**
     * onItem gets 0 for viewEnterBtn and 1 for viewEnterEsc.
     */
    public interface ICallBack {
        void onItem(int index);
    }
}
