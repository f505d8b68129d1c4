/*
 * Shows a loading dialog that the user cannot cancel, with an animated GIF loaded by Glide and an
 * optional line of text. The text passed to the three-argument constructor is applied only in
 * onCreate, through initial(), which inflates the layout, finds the views, fills the text and
 * starts the GIF. So the views exist only after the dialog is first created. The show, hide,
 * cancel and dismiss methods keep a boolean flag in step, and isShowing returns that flag. Each
 * method times itself with the wall clock and prints to standard output only when it took more
 * than 500 ms.
 */
package com.vellalor.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellalor.ui.R;

/**
 * @description 加载动画
 */
public class LoadingDialog extends ProgressDialog {



    private ImageView imageView;
    private TextView loading_txt;

    private String content;
    /**
     * Set true by show and false by hide, cancel and dismiss; isShowing reads it back.
     */
    private boolean mIsShow  = false;
    public LoadingDialog(Context context, int theme) {
        super(context, theme);


    }
    /**
     * The text is only stored here and reaches the TextView in initial(), so it has to be given
     * before the dialog is created.
     */
    public LoadingDialog(Context context, int theme,String content) {
        super(context, theme);
        this.content = content;

    }
    public LoadingDialog(Context context) {
        this(context, R.style.Ui_progressbar_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cost is the end time minus the start time: a start of 1000 and an end of 1600 gives
        // 600, which is over 500, so a line is printed; a cost of 400 prints nothing.
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initial();
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/onCreate --> execution time : (" + cost + "ms)");
        }
    }
    private void initial() {
        long start = System.currentTimeMillis();
        // Neither the back key nor a touch outside closes the dialog; only calls in code to
        // dismiss, cancel or hide do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // setContentView has to run before findViewById so that the ids resolve against this
        // layout.
        setContentView(R.layout.ui_patient_loading);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        imageView = (ImageView) findViewById(R.id.progress);
        loading_txt = (TextView) findViewById(R.id.loading_txt);

        // A null or empty content leaves the text that the layout already has.
        if(!TextUtils.isEmpty(content)){
            loading_txt.setText(content);
        }

        startAnimation();
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/initial --> execution time : (" + cost + "ms)");
        }
    }
    private void startAnimation() {
        long start = System.currentTimeMillis();
        // Glide decodes the GIF resource as an animation and binds it to imageView, which must
        // already have been found above.
        Glide.with(getContext()).asGif().load(R.drawable.ui_loading_gif_2).into(imageView);
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/startAnimation --> execution time : (" + cost + "ms)");
        }
    }

    @Override
    public void show() {
        long start = System.currentTimeMillis();
        super.show();
        mIsShow = true;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/show --> execution time : (" + cost + "ms)");
        }
    }

    @Override
    public void hide() {
        long start = System.currentTimeMillis();
        super.hide();
        mIsShow = false;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/hide --> execution time : (" + cost + "ms)");
        }
    }

    @Override
    public void cancel() {
        long start = System.currentTimeMillis();
        super.cancel();
        mIsShow = false;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/cancel --> execution time : (" + cost + "ms)");
        }
    }

    @Override
    public void dismiss() {
        long start = System.currentTimeMillis();
        super.dismiss();
        mIsShow = false;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/dismiss --> execution time : (" + cost + "ms)");
        }
    }

    @Override
    public boolean isShowing() {
        long start = System.currentTimeMillis();
        // Returns the tracked flag set by the overrides in this class, without asking the window.
        boolean result = mIsShow;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LoadingDialog/isShowing --> execution time : (" + cost + "ms)");
        }
        return result;
    }
}
