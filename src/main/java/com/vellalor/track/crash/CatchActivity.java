/*
 * Shows a crash report passed in through the intent and lets the user copy it to the clipboard and
 * share it as plain text. initView reads a CrashModel Parcelable extra named crash_model into the
 * model field and fills the layout's text views from it. onToolbarClick later reuses that same
 * model to build the text with getShareText, and both the clipboard copy and shareText's chooser
 * intent receive that text. Every method prints its elapsed time to stdout when it exceeds 500 ms.
 */
package com.vellalor.track.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.vellalor.core.base.ui.activity.BaseActivity;
import com.vellalor.track.R;
import com.vellalor.util.ToastUtils;

import java.text.SimpleDateFormat;

public class CatchActivity extends BaseActivity {

    private CrashModel model;
    /**
     * Formats crash times to the minute, so seconds are dropped both on screen and in the shared
     * text. getShareText reuses this same instance.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public int getLayoutID() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        int ret = R.layout.track_activity_crash;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/crash/CatchActivity/getLayoutID --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    @Override
    public void initView() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        setTitle("崩溃信息页");
        // onToolbarClick recognises the share action by comparing its type with this same drawable
        // id.
        addToolbar(R.drawable.xx_icon_share, R.drawable.xx_icon_share);

        model = getIntent().getParcelableExtra("crash_model");
        // Without the extra, model stays null and every text view keeps its layout default.
        // Otherwise the full stack trace is also logged at error level under the tag SpiderMan.
        if (model != null) {
            Log.e("SpiderMan", Log.getStackTraceString(model.getEx()));
            TextView tvPackageName = findViewById(R.id.tv_packageName);
            TextView textMessage = findViewById(R.id.textMessage);
            TextView tvClassName = findViewById(R.id.tv_className);
            TextView tvMethodName = findViewById(R.id.tv_methodName);
            TextView tvLineNumber = findViewById(R.id.tv_lineNumber);
            TextView tvExceptionType = findViewById(R.id.tv_exceptionType);
            TextView tvFullException = findViewById(R.id.tv_fullException);
            TextView tvTime = findViewById(R.id.tv_time);
            // Views and getters are paired as written: the package-name view shows getClassName,
            // and the class-name view shows getFileName. The line number goes through
            // String.valueOf, so setText receives text.
            tvPackageName.setText(model.getClassName());
            textMessage.setText(model.getExceptionMsg());
            tvClassName.setText(model.getFileName());
            tvMethodName.setText(model.getMethodName());
            tvLineNumber.setText(String.valueOf(model.getLineNumber()));
            tvExceptionType.setText(model.getExceptionType());
            tvFullException.setText(model.getFullException());
            tvTime.setText(df.format(model.getTime()));


        }

        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/crash/CatchActivity/initView --> execution time : (" + $runTime + "ms)");
    }

    @Override
    protected boolean isStatusBarTopPadding() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        boolean ret = true;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/crash/CatchActivity/isStatusBarTopPadding --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    @Override
    public void onToolbarClick(int type) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        // The superclass handler runs first for every type. Only the share id goes on to copy and
        // share.
        super.onToolbarClick(type);
        if (type == R.drawable.xx_icon_share) {
            // getShareText reads model's fields directly, so this path relies on initView having
            // received a crash_model extra.
            String shareText = getShareText(model);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // If the clipboard service is unavailable, the copy and its toast are skipped, but
            // sharing still goes ahead.
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("crash", shareText));
                ToastUtils.showToast("拷贝成功");
            }
            shareText(shareText);
        }
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/crash/CatchActivity/onToolbarClick --> execution time : (" + $runTime + "ms)");
    }

    private void shareText(String content) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        //分享的主题
        intent.putExtra(Intent.EXTRA_SUBJECT, "崩溃信息：");
        //分享的内容
        intent.putExtra(Intent.EXTRA_TEXT, content);

        // The flag is set on the inner ACTION_SEND intent. The chooser wraps that intent and is
        // what startActivity launches.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //目标应用选择对话框的标题
        startActivity(Intent.createChooser(intent, "分享到"));
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/crash/CatchActivity/shareText --> execution time : (" + $runTime + "ms)");
    }

    private String getShareText(CrashModel model) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        // Produces one text block: the message first, then file name, method, line number, type
        // and formatted time, each as a labelled section separated by a blank line. The full
        // exception comes last, followed by a single newline.
        String ret = "崩溃信息:\n" +
                model.getExceptionMsg() + "\n\n" +
                "类名:" + model.getFileName() + "\n\n" +
                "方法:" + model.getMethodName() + "\n\n" +
                "行数:" + model.getLineNumber() + "\n\n" +
                "类型:" + model.getExceptionType() + "\n\n" +
                "时间" + df.format(model.getTime()) + "\n\n" +
                "全部信息:\n" +
                model.getFullException() + "\n";
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/crash/CatchActivity/getShareText --> execution time : (" + $runTime + "ms)");
        return ret;
    }
}
