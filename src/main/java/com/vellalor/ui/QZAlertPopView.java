/*
 * Shows an alert dialog with a title, an optional scrollable description, an optional close
 * button, and one or two buttons. Callers get an instance from newInstance, chain the setters, and
 * must finish before convertView runs, because dealStatus reads the fields only once. convertView
 * binds views from the ViewHolder over the layout named by intLayoutId, wires the close button,
 * and calls dealStatus. dealStatus fills in the texts and calls compatBtnMode, which shows the
 * left-right row, the top-bottom column, or no buttons. Each button dismisses the dialog before
 * reporting an index through ICallBack.
 */
package com.vellalor.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalor.ui.dialog.BaseDialogFragment;
import com.vellalor.ui.dialog.ViewHolder;
import com.tc.yjk.StatisticHelper;

/**
 * 通用提示弹框：标题、可选描述、右上角关闭按钮，按钮支持左右或上下两种布局
 */

public class QZAlertPopView extends BaseDialogFragment {

    /**
     * Bundle keys under which onSaveInstanceState stores the display settings and onCreate reads
     * them back.
     */
    private static final String BTN_0_CONTENT = "btn_0_content";
    private static final String BTN_1_CONTENT = "btn_1_content";
    private static final String TITLE = "title";
    private static final String DES = "des";
    private static final String DES_GRAVITY = "des_gravity";
    private static final String FUN_BTN_MODE = "fun_btn_mode";
    private static final String HIDE_BOTTOMBAR = "hide_bottombar_mode";
    private static final String SHOW_CLOSE = "show_close";
    /**
     * Values for funBtnMode. compatBtnMode tests only for BTN_LAYOUT_TOP_BOTTOM_MODE, so any other
     * int, not just 1, gives the left-right layout.
     */
    public final static int BTN_LAYOUT_LEFT_RIGHT_MODE = 1;
    public final static int BTN_LAYOUT_TOP_BOTTOM_MODE = 2;

    /**
     * Views of the top-bottom button column, used only when funBtnMode is the top-bottom mode.
     */
    private TextView baseCoreTBBtn0;
    private TextView baseCoreTBBtn1;
    private LinearLayout baseCoreTBLayout;

    private TextView baseCoreQzTitle;
    private TextView baseCoreQzDes;
    private TextView baseCoreQzBtn0;
    private TextView baseCoreQzBtn1;
    private ImageView baseCoreCloseBtn;

    /**
     * An empty or null button0 puts the dialog in single-button mode; see isOneBtn.
     */
    private String button0;
    private String button1;
    private String title;
    private String des;
    /**
     * Passed straight to TextView.setGravity on the description, so any Gravity flags combination
     * works.
     */
    private int desGravity = Gravity.CENTER_HORIZONTAL;

    private boolean showClose = false;
    private boolean hideBottomBar = false;
    private int funBtnMode = BTN_LAYOUT_LEFT_RIGHT_MODE;
    private ICallBack closeBack;
    private ICallBack callBack;
    private View baseCoreLine;
    private View baseCoreQzBtnLine;

    private MaxHeightScrollView desScrollView;
    private IDataOption iDataOption;

    /**
     * The only listener for the buttons is set here. The close button reports separately through
     * setCloseBack.
     */
    public static QZAlertPopView newInstance(ICallBack callBack) {
        QZAlertPopView fragment = new QZAlertPopView();
        fragment.callBack = callBack;
        fragment.setMargin(38);
        fragment.setOutCancel(false);
        return fragment;
    }

    /**
     * 点击右上角叉号后退出的回调函数
     *
     * @param closeBack
     */
    public QZAlertPopView setCloseBack(ICallBack closeBack) {
        this.closeBack = closeBack;
        return this;
    }

    /**
     * @param title 提示的标题
     */
    public QZAlertPopView setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @param title 提示的标题
     * @param des   描述文本
     */
    public QZAlertPopView setTitleAndDes(String title, String des) {
        this.title = title;
        this.des = des;
        return this;
    }

    /**
     * 适用于只有单个按钮的场景比如：温馨提示
     */
    public QZAlertPopView setBtnContent(String button1) {
        this.button1 = button1;
        return this;
    }

    /**
     * 点击确定或者取消的左右按钮，左边是出于取消的位置，右边是点击确定
     *
     * @param button0 默认传入为取消
     * @param button1 默认传入为确定
     */
    public QZAlertPopView setBtnContent(String button0, String button1) {
        this.button0 = button0;
        this.button1 = button1;
        return this;
    }

    /**
     * 设置描述文本对齐的方式
     *
     * @param gravity
     */
    public QZAlertPopView setDesGravity(int gravity) {
        desGravity = gravity;
        return this;
    }

    /**
     * 显示右上角关闭按钮
     *
     * @param showClose
     */
    public QZAlertPopView showCloseBtn(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    /**
     * 隐藏底部按钮栏
     *
     * @param hideBottomBar
     */
    public QZAlertPopView hideBottomBtnBar(boolean hideBottomBar) {
        this.hideBottomBar = hideBottomBar;
        return this;
    }

    /**
     * 设置按钮的布局模式
     *
     * @param funBtnMode
     */
    public QZAlertPopView setBtnMode(int funBtnMode) {
        this.funBtnMode = funBtnMode;
        return this;
    }

    /**
     * Names the layout whose views convertView looks up by id; every id used there must exist in
     * it.
     */
    @Override
    public int intLayoutId() {
        return R.layout.ui_alert_pop;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
        baseCoreQzTitle = holder.getView(R.id.base_core_qz_title);
        baseCoreQzDes = holder.getView(R.id.base_core_qz_des);
        baseCoreQzBtn0 = holder.getView(R.id.base_core_qz_btn_0);
        baseCoreQzBtn1 = holder.getView(R.id.base_core_qz_btn_1);
        baseCoreLine = holder.getView(R.id.base_core_qz_line);
        baseCoreCloseBtn = holder.getView(R.id.base_core_qz_close);
        baseCoreTBBtn0 = holder.getView(R.id.base_core_tb_btn0);
        baseCoreTBBtn1 = holder.getView(R.id.base_core_tb_btn1);
        baseCoreTBLayout = holder.getView(R.id.base_core_top_and_bottom);
        desScrollView = holder.getView(R.id.scroll_view);
        baseCoreQzBtnLine = holder.getView(R.id.base_core_qz_btn_line);
        // The close button dismisses the dialog before notifying, and it always reports index 0 to
        // closeBack, never to callBack.
        baseCoreCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                dismissAllowingStateLoss();
                if (closeBack != null) {
                    closeBack.onClick(0);
                }
            }
        });
        // Runs last, after every view field is assigned, because dealStatus and its helpers write
        // to all of them.
        dealStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only texts, gravity, button mode, hideBottomBar and showClose come back from the bundle. Other
        // fields keep their declared defaults after recreation.
        if (savedInstanceState != null) {
            button0 = savedInstanceState.getString(BTN_0_CONTENT);
            button1 = savedInstanceState.getString(BTN_1_CONTENT);
            title = savedInstanceState.getString(TITLE);
            des = savedInstanceState.getString(DES);
            desGravity = savedInstanceState.getInt(DES_GRAVITY);
            funBtnMode = savedInstanceState.getInt(FUN_BTN_MODE);
            hideBottomBar = savedInstanceState.getBoolean(HIDE_BOTTOMBAR);
            showClose = savedInstanceState.getBoolean(SHOW_CLOSE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores only strings, ints and booleans. The listeners and iDataOption are objects and
        // cannot go into the bundle.
        super.onSaveInstanceState(outState);
        outState.putString(BTN_0_CONTENT, button0);
        outState.putString(BTN_1_CONTENT, button1);
        outState.putString(TITLE, title);
        outState.putString(DES, des);
        outState.putInt(DES_GRAVITY, desGravity);
        outState.putInt(FUN_BTN_MODE, funBtnMode);
        outState.putBoolean(HIDE_BOTTOMBAR, hideBottomBar);
        outState.putBoolean(SHOW_CLOSE, showClose);
    }

    /**
     * Without a description, the description view's visibility is left as the layout sets it, and
     * only the title is filled.
     */
    private void dealStatus() {
        if (isHaveDes()) {
            baseCoreQzDes.setVisibility(View.VISIBLE);
            baseCoreQzTitle.setText(title);
            // The supplied TextView lets the option build spans that match the view's text
            // appearance.
            if (iDataOption != null) { // 描述样式复杂时由外部提供SpannableString，返回null时按普通文本显示
                SpannableString spannableString = iDataOption.getDesSpannableString(baseCoreQzDes, des);
                if (spannableString != null) {
                    baseCoreQzDes.setText(spannableString);
                } else {
                    baseCoreQzDes.setText(des);
                }
            } else {
                baseCoreQzDes.setText(des);
            }

            baseCoreQzDes.setGravity(desGravity);
            // Caps the description scroll area at half the screen, for example 960 px on a 1920 px
            // tall display, so long text scrolls instead of pushing the buttons off screen.
            int height = getScreenHeight(getContext());
            desScrollView.setMaxHeight(height / 2);
        } else {
            baseCoreQzTitle.setText(title);
        }
        // Only ever makes the close button visible. When showClose is false, the button keeps the
        // visibility the layout gives it.
        if (showClose) {
            baseCoreCloseBtn.setVisibility(View.VISIBLE);
        }
        compatBtnMode();
    }

    /**
     * 隐藏左右布局
     */
    private void hideLRLayout() {
        // The divider is both made transparent and set to GONE, so it draws nothing whichever way
        // the layout treats it.
        baseCoreLine.setBackgroundColor(Color.TRANSPARENT);
        baseCoreLine.setVisibility(View.GONE);
        baseCoreQzBtn0.setVisibility(View.GONE);
        baseCoreQzBtnLine.setVisibility(View.GONE);
        baseCoreQzBtn1.setVisibility(View.GONE);
    }

    /**
     * 兼容布局
     */
    private void compatBtnMode() {
        // With the bar hidden, the early return skips both handlers, so no button listeners are
        // attached and only the close button, if shown, can report anything.
        if (hideBottomBar) {
            hideLRLayout();
            return;
        }
        if (funBtnMode == BTN_LAYOUT_TOP_BOTTOM_MODE) {
            // The top-bottom column is filled first and then the left-right row is hidden, so only
            // one set of buttons stays on screen.
            handleTopAndBottomMode();
            hideLRLayout();
        } else {
            handleLeftAndRightMode();
        }
    }

    private void handleTopAndBottomMode() {
        baseCoreTBLayout.setVisibility(View.VISIBLE);
        // In single-button mode btn0 is hidden but still gets its (empty) text and a listener, so
        // making it visible again would make it clickable.
        if (isOneBtn()) {
            baseCoreTBBtn0.setVisibility(View.GONE);
        }
        baseCoreTBBtn0.setText(button0);
        baseCoreTBBtn1.setText(button1);
        baseCoreTBBtn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                dismissAllowingStateLoss();
                if (callBack != null) {
                    callBack.onClick(0);
                }
            }
        });
        baseCoreTBBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                dismissAllowingStateLoss();
                if (callBack != null) {
                    // Lets the caller see a single button as index 0 and a two-button pair as 0
                    // (button0) and 1 (button1). For example, setBtnContent("OK") reports 0, while
                    // setBtnContent("Cancel", "OK") reports 1 for OK.
                    callBack.onClick(isOneBtn() ? 0 : 1);
                }
            }
        });
    }

    /**
     * Mirrors handleTopAndBottomMode on the row views. It also hides the divider between the two
     * buttons when only one is shown.
     */
    private void handleLeftAndRightMode() {
        if (isOneBtn()) {
            baseCoreQzBtn0.setVisibility(View.GONE);
            baseCoreQzBtnLine.setVisibility(View.GONE);
        }
        baseCoreQzBtn0.setText(button0);
        baseCoreQzBtn1.setText(button1);
        baseCoreQzBtn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                dismissAllowingStateLoss();
                if (callBack != null) {
                    callBack.onClick(0);
                }
            }
        });
        baseCoreQzBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                dismissAllowingStateLoss();
                if (callBack != null) {
                    // Same index rule as the top-bottom column, so the callback sees identical
                    // indices whichever layout mode is chosen.
                    callBack.onClick(isOneBtn() ? 0 : 1);
                }
            }
        });
    }

    private boolean isHaveDes() {
        // TextUtils.isEmpty treats both null and "" as no description.
        return !TextUtils.isEmpty(des);
    }

    // 如果存在第一个按钮则说明是两个按钮否则是单个
    public boolean isOneBtn() {
        // TextUtils.isEmpty makes null and "" both mean one button. Both setBtnContent(button1)
        // and setBtnContent("", "OK") give single-button mode.
        return TextUtils.isEmpty(button0);
    }

    public interface ICallBack {
        void onClick(int index);
    }

    /**
     * Returning null falls back to plain text, so an implementation can style only some
     * descriptions.
     */
    public interface IDataOption {
        SpannableString getDesSpannableString(TextView textAppearTextView, String source);
    }

    // 手动设置数据操作接口
    public QZAlertPopView setDataOption(IDataOption iDataOption) {
        this.iDataOption = iDataOption;
        return this;
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        // Returns the height in pixels from the context's current display metrics, which depends
        // on the current orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
