/*
 * Base screen class that builds a shared frame before the subclass content exists and forwards
 * toolbar, keyboard, progress and error calls to helpers. onCreate sets up the status bar,
 * restores saved state, passes intent extras to initDataBundle, then inflates core_base_layout.
 * The toolbar layout goes into the title frame and the subclass layout into the content frame, and
 * only after that does it call initView. Fields found during onCreate are shared by the later
 * methods, which do nothing while the toolbar is null. Each method times itself and prints to
 * standard output when it takes more than 500 ms.
 */
package com.vellalor.core.base.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.vellalor.core.R;
import com.vellalor.core.base.annotation.StarInjector;
import com.vellalor.core.base.annotation.StarRestoreData;
import com.vellalor.core.base.ui.helper.IUIHandler;
import com.vellalor.ui.dialog.LoadingDialog;
import com.vellalor.ui.toolBar.DSLToolbar;
import com.vellalor.ui.toolBar.IToolbarClickListener;
import com.vellalor.util.NotchUtil;
import com.vellalor.util.ToastUtils;
import com.vellalor.util.TouchEmptyKeyBoardHiddenUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses supply getLayoutID and initView and may override the boolean hooks (hasToolBar,
 * hasTransparencyBar, isLightMode, isStatusBarTopPadding, hiddenKeyBoardOnTouch) to change how
 * onCreate builds the screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements IToolbarClickListener, IUIHandler {

    /**
     * Created on the first addDisposable call and cleared in onDestroy, so it stays null for a
     * screen that never registers a subscription.
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * Looked up on the first hideSoftKeyBoard call and kept for later calls; onDestroy sets it
     * back to null.
     */
    private InputMethodManager imm;
    /**
     * Holds what getTitleBarView's inflate returns. Because the inflate is given a parent, this is
     * the title frame, not the toolbar's own root view.
     */
    private View bar;


    /**
     * Marked for StarInjector, which receives the state bundle in onSaveInstanceState and in
     * onCreate. Note that hiddenKeyBoardOnTouch resets it to false whenever it runs.
     */
    @StarRestoreData
    protected boolean hiddenKeyboardWithMove = false;

    /**
     * Looked up by R.id.toolbar after both the title and the content layouts are inflated, so
     * either one may supply it. It stays null when getLayoutID returns 0 or when no view has that
     * id.
     */
    protected DSLToolbar toolbar;
    /**
     * These three frames come from core_base_layout and are only assigned when getLayoutID is not
     * 0.
     */
    private FrameLayout fl_title;
    private FrameLayout fr_content;
    private RelativeLayout fr_root;
    /**
     * The dialog most recently created by showProgress. It is kept after dismissal so
     * dismissProgress can check isShowing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created on the first touch for which hiddenKeyBoardOnTouch returns true.
     */
    private TouchEmptyKeyBoardHiddenUtil hiddenKeyBoardUtil;



    /**
     * Returning 0 makes onCreate skip the base layout, the toolbar and the top padding, and call
     * initView alone.
     */
    public abstract int getLayoutID();

    /**
     * Called once from onCreate, after the content layout and the toolbar are in place when
     * getLayoutID is not 0.
     */
    public abstract void initView();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start time for the timing check that every method here repeats: elapsed milliseconds
        // above 500 are printed with the method's path.
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Window and status bar setup runs right after super.onCreate and before any content view
        // is set.
        if (hasTransparencyBar()) {
            Util.transparencyBar(this);
            Util.setStatusBarMode(this, true);
        }
        // Restore runs before initDataBundle, so a value that initDataBundle sets from the intent
        // extras replaces the restored one.
        if (savedInstanceState != null) {
            // OnRestore
            StarInjector.onRestore(this, savedInstanceState);
        }

        // Extras from the launching intent; when there are none, initDataBundle is not called.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initDataBundle(bundle);
        }

        // 白色状态栏所对应的黑色图标
        if (isLightMode()) {
            // MIUI
            Util.setMiUIStatusBarLight(this, true);
            // Flyme
            Util.setFlymeStatusBarLight(this, true);
        }
        // Early exit when there is no layout id: only initView runs. fl_title, fr_content, fr_root
        // and toolbar stay null, so the toolbar helpers do nothing and getContainerView returns
        // null.
        if (getLayoutID() == 0) {
            initView();
            long tc_dur = System.currentTimeMillis() - start;
            if (tc_dur>500){
                System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onCreate --> execution time : (" + tc_dur + "ms)");
            }
            return;
        }

        // The shared frame provides the title container, the content container and the root that
        // setStatusBarTopPadding pads.
        setContentView(R.layout.core_base_layout);


        fl_title = findViewById(R.id.vs_toolbar);

        fr_content = findViewById(R.id.fr_content);

        fr_root = findViewById(R.id.fr_root);

        // 加载 toolbar
        if (hasToolBar()) {
            // The toolbar layout is inflated into the title frame, and initToolBar is then given
            // the frame that getTitleBarView stored in bar.
            getTitleBarView(getToolBarLayoutId());
            if (bar != null) {
                initToolBar(bar);
            }
        }


        // The subclass layout has to be inflated before the R.id.toolbar lookup below, in case the
        // toolbar lives in the content layout.
        addContentView();

        // 将布局和 Activity 绑定，谁要使用就传入Activity，（可共用）
        toolbar = findViewById(R.id.toolbar);
        // toolbar.initView receives this activity, which also serves as the click listener for
        // onToolbarClick.
        if (toolbar != null) {
            toolbar.initView(this);
        }

        // 回调
        initView();


        // Padding is applied after initView, so a subclass cannot get it by changing a field
        // inside initView; it has to override isStatusBarTopPadding instead.
        if (isStatusBarTopPadding()) {
            setStatusBarTopPadding();

        }

        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onCreate --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * 模式可以根据自己的需求进行调整
     *
     * @return 返回是否是白色状态栏
     * true : 白色状态栏所对应的黑色图标
     * false : 黑色状态栏所对应的白色图标
     */
    protected boolean isLightMode() {
        // Returns true by default, so onCreate always asks the MIUI and Flyme helpers for dark
        // status bar icons unless a subclass overrides this.
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/isLightMode --> execution time : (" + tc_dur + "ms)");
        }
        return true;
    }

    /**
     * 是否给状态栏预留空间
     */
    protected boolean isStatusBarTopPadding() {
        // Defaults to false, so setStatusBarTopPadding only runs when a subclass overrides this.
        long start = System.currentTimeMillis();

        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/isStatusBarTopPadding --> execution time : (" + tc_dur + "ms)");
        }
        return false;
    }


    /**
     * Sets only the FLAG_TRANSLUCENT_STATUS bit in the window attributes; every other flag keeps
     * its value. On versions below KITKAT nothing changes.
     */
    public void hideStatusBar() {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hideStatusBar --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * Clears only the FLAG_TRANSLUCENT_STATUS bit with an AND of its complement, which undoes
     * hideStatusBar and leaves other flags as they were.
     */
    public void showStatusBar() {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setAttributes(winParams);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/showStatusBar --> execution time : (" + tc_dur + "ms)");
        }
    }


    /**
     * Touch 点击屏幕时判定是否自动关闭键盘
     *
     * @return 默认不隐藏
     */
    protected boolean hiddenKeyBoardOnTouch() {
        // The base version returns false and sets hiddenKeyboardWithMove to false. A subclass that
        // calls super and wants the move behaviour must set the flag again after that call.
        long start = System.currentTimeMillis();
        hiddenKeyboardWithMove = false;
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hiddenKeyBoardOnTouch --> execution time : (" + tc_dur + "ms)");
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        long start = System.currentTimeMillis();
        // The hook runs before every dispatched touch event. When it returns true, the keyboard
        // check runs before the event reaches the views, and the event is then always passed to
        // super.
        if (hiddenKeyBoardOnTouch()) {
            if (hiddenKeyBoardUtil == null) {
                hiddenKeyBoardUtil = new TouchEmptyKeyBoardHiddenUtil();
            }
            hiddenKeyBoardUtil.checkShouldHiddenKeyBoard(this, ev, hiddenKeyboardWithMove);
        }
        boolean result = super.dispatchTouchEvent(ev);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/dispatchTouchEvent --> execution time : (" + tc_dur + "ms)");
        }
        return result;
    }

    /**
     * Treats a color as light when its relative luminance is at least 0.5. White gives 1.0 and
     * counts as light; black gives 0 and does not.
     */
    private boolean isLightColor(int color) {
        long start = System.currentTimeMillis();
        boolean result = ColorUtils.calculateLuminance(color) >= 0.5;
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/isLightColor --> execution time : (" + tc_dur + "ms)");
        }
        return result;
    }

    /**
     * 状态栏背景颜色
     */
    protected int getStatusBarColor() {
        // Returns Color.WHITE by default; subclasses override it to choose another status bar
        // color.
        long start = System.currentTimeMillis();

        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/getStatusBarColor --> execution time : (" + tc_dur + "ms)");
        }
        return Color.WHITE;
    }

    /**
     * 真正内容显示的地方
     */
    private void addContentView() {
        // Passing fr_content as the parent attaches the inflated layout to the content frame right
        // away.
        long start = System.currentTimeMillis();
        LayoutInflater.from(this).inflate(getLayoutID(), fr_content);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addContentView --> execution time : (" + tc_dur + "ms)");
        }
    }

    /***********************************************
     * 以下是用于用于传值
     ************/
    protected void initDataBundle(Bundle bundle) {
        // Base version does nothing; subclasses read their intent extras here before initView
        // runs.
        long start = System.currentTimeMillis();

        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/initDataBundle --> execution time : (" + tc_dur + "ms)");
        }
    }

    /***********************************************************
     * 隐藏键盘
     *************************/
    public void hideSoftKeyBoard() {

        long start = System.currentTimeMillis();
        // Uses the focused view's window token. When nothing has focus, no call is made and the
        // keyboard stays as it is.
        View v = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (v != null && imm != null) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hideSoftKeyBoard --> execution time : (" + tc_dur + "ms)");
        }
    }

    /***********************************************************
     * toolBar  相关，请不要直接编辑 toolbar
     ********/
    public void setBottomLine(boolean visible) {
        // This and the toolbar helpers below only forward to the toolbar and quietly do nothing
        // when it is null.
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.setBottomLine(visible);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setBottomLine --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * 加载具体的 ToolBarLayout
     */
    public int getToolBarLayoutId() {
        // Override to change the layout that onCreate inflates into the title frame when
        // hasToolBar is true.
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/getToolBarLayoutId --> execution time : (" + tc_dur + "ms)");
        }
        return R.layout.ui_toolbar_layout;
    }

    /**
     * 获取 toolbarView
     */
    protected void getTitleBarView(int layout) {
        long start = System.currentTimeMillis();
        // Because a parent is passed, inflate attaches the layout to fl_title and returns fl_title
        // itself, so bar refers to the frame and not to the toolbar's root view.
        bar = LayoutInflater.from(this).inflate(layout, fl_title);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/getTitleBarView --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * 初始化自定义的 toolBar
     */
    public void initToolBar(View toolBarView) {
        // Base version does nothing. It is called only when a toolbar is inflated, and before the
        // content layout exists.
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/initToolBar --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * 是否加载 toolbar
     */
    public boolean hasToolBar() {
        // Returns true by default, so onCreate inflates getToolBarLayoutId's layout unless a
        // subclass overrides this.
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hasToolBar --> execution time : (" + tc_dur + "ms)");
        }
        return true;
    }

    /**
     * 是否透明状态栏
     */
    public boolean hasTransparencyBar() {
        // Returns true by default, so onCreate makes the status bar transparent unless a subclass
        // overrides this.
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hasTransparencyBar --> execution time : (" + tc_dur + "ms)");
        }
        return true;
    }

    public void hideToolbar() {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.hideToolBar();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hideToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void setHomeToolbar(boolean front) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.setHomeToolBar(front);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setHomeToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * Overrides the Activity resource-id version, so titles go to the custom toolbar and not the
     * window title. When there is no toolbar, the title is not shown anywhere.
     */
    @Override
    public void setTitle(int resId) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setTitle --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void setTitle(String title) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setTitle --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void setSubTitle(CharSequence title) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.setSubTitle(title);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setSubTitle --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void setSubTitleColor(int color) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.setSubTitleColor(color);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setSubTitleColor --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * Returns whatever the toolbar gives back for the view id, or null when there is no toolbar.
     */
    public View setMyView(int viewId, View.OnClickListener listener) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            View view = toolbar.setMyView(viewId, listener);
            long tc_dur = System.currentTimeMillis() - start;
            if (tc_dur>500){
                System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setMyView --> execution time : (" + tc_dur + "ms)");
            }
            return view;
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setMyView --> execution time : (" + tc_dur + "ms)");
        }
        return null;
    }

    public void addToolbar(int where, View view) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.addToolbar(where, view);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void addToolbar(int where, @DrawableRes int iconRes, @StringRes int titleRes) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.addToolbar(where, iconRes, titleRes);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void addToolbar(int where, @DrawableRes int iconRes) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.addToolbar(where, iconRes);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * Same as the three-argument version, with 0 passed as the title resource.
     */
    public void addButtonToolbar(@IdRes int where, @DrawableRes int iconRes) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.addButtonToolbar(where, iconRes, 0);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addButtonToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void addButtonToolbar(@IdRes int where, @DrawableRes int iconRes, @StringRes int titleRes) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.addButtonToolbar(where, iconRes, titleRes);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addButtonToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void addButtonToolbarAddTextColor(@IdRes int where, @DrawableRes int iconRes, @StringRes int titleRes, @ColorInt int textColor) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.addButtonToolbarAddTextColor(where, iconRes, titleRes, textColor);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addButtonToolbarAddTextColor --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void removeToolbarAt(int index) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.removeToolbarAt(index);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/removeToolbarAt --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void removeToolbar(@IdRes int viewId) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.removeToolbar(viewId);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/removeToolbar --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void removeAllToolbars() {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.removeAllToolbars();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/removeAllToolbars --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void hideToolbarView(@IdRes int viewId) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.hideToolbarView(viewId);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/hideToolbarView --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void showToolbarView(@IdRes int viewId) {
        long start = System.currentTimeMillis();
        if (toolbar != null) {
            toolbar.showToolbarView(viewId);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/showToolbarView --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * Null and empty messages are dropped and show no toast.
     */
    public void showToast(String message) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(message);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/showToast --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * The view's tag must hold an Integer. It is unboxed to int, so a null tag or one of another
     * type throws here.
     */
    @Override
    public void onToolbarClick(View view) {
        long start = System.currentTimeMillis();
        onToolbarClick((int) view.getTag());
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onToolbarClick --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * The back button path goes through onBackPressed, which gives subclasses one place to
     * intercept back.
     */
    public void onLeftButtonClick() {
        long start = System.currentTimeMillis();
        onBackPressed();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onLeftButtonClick --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * The home button id finishes the screen, and the back button id goes through
     * onLeftButtonClick. Any other tag does nothing here, so subclasses override this to handle
     * their own buttons.
     */
    public void onToolbarClick(int tag) {
        long start = System.currentTimeMillis();
        if (R.id.toolbar_home_btn == tag) {
            finish();
        } else if (R.id.toolbar_back_btn == tag) {
            onLeftButtonClick();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onToolbarClick --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * Returns the frame holding the subclass layout, or null when getLayoutID returned 0.
     */
    public View getContainerView() {
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/getContainerView --> execution time : (" + tc_dur + "ms)");
        }
        return fr_content;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        long start = System.currentTimeMillis();
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment added with the tag "default"; fragments added
        // under other tags do not receive them here.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("default");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onActivityResult --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onRestoreInstanceState(savedInstanceState);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onRestoreInstanceState --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        long start = System.currentTimeMillis();
        super.onSaveInstanceState(outState);
        // Called after super so the annotated fields are written to the same bundle that onCreate
        // later passes to StarInjector.onRestore.
        StarInjector.save(this, outState);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onSaveInstanceState --> execution time : (" + tc_dur + "ms)");
        }
    }

    /*****************************************
     * progress
     *************************/
    protected void showProgress() {
        long start = System.currentTimeMillis();
        try {
            // A dialog that is already showing is reused, so repeated calls do not stack dialogs.
            // Otherwise a new LoadingDialog replaces the reference held in the field.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // do nothing
            } else {
                mProgressDialog = new LoadingDialog(getContext(), R.style.UIProgressDialog);
                mProgressDialog.show();
                // setCancelable runs after show, so the dialog can be dismissed by back or an
                // outside touch.
                mProgressDialog.setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/showProgress --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    public void handleShowProgress(boolean show, boolean withDim) {
        long start = System.currentTimeMillis();

        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/handleShowProgress --> execution time : (" + tc_dur + "ms)");
        }
    }

    public void dismissProgress() {
        long start = System.currentTimeMillis();

        // Only a dialog that is currently showing is dismissed, so calling this twice, or before
        // showProgress, is harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/dismissProgress --> execution time : (" + tc_dur + "ms)");
        }
    }


    /*****************************************
     * ui handler interface
     *************************/
    @Override
    public void handleError(int errorTip, Throwable throwable) {
        long start = System.currentTimeMillis();
        handleError(errorTip, false, throwable);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/handleError --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    public void handleError(int errorTip, boolean show, Throwable throwable) {
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/handleError --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    public void handleShowProgress(boolean show) {
        long start = System.currentTimeMillis();
        // Only true shows the dialog; false does not hide it, and handleDismissProgress is needed
        // for that.
        if (show) {
            showProgress();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/handleShowProgress --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    public void handleDismissProgress(boolean succcess) {
        long start = System.currentTimeMillis();
        if (succcess) {
            dismissProgress();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/handleDismissProgress --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/getContext --> execution time : (" + tc_dur + "ms)");
        }
        return this;
    }



    /**
     * Pads only the top of fr_root by the status bar height from getHeight and resets the other
     * sides to 0. The root background is then set to white.
     */
    protected void setStatusBarTopPadding() {
        long start = System.currentTimeMillis();//当前时间毫秒值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = getHeight(getContext());
            fr_root.setPadding(0, statusHeight, 0, 0);
            setRootBackground(R.color.ui_color_white);
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setStatusBarTopPadding --> execution time : (" + tc_dur + "ms)");
        }
    }


    /**
     * colorId is a color resource id that is resolved through getResources, not a color int.
     */
    protected void setRootBackground(int colorId) {
        long start = System.currentTimeMillis();
        fr_root.setBackgroundColor(BaseActivity.this.getResources().getColor(colorId));
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/setRootBackground --> execution time : (" + tc_dur + "ms)");
        }
    }

    /**
     * 获取刘海屏 / 全面屏 / 手机状态栏高度
     */
    public int getHeight(Context context) {
        // Notch detection uses this activity, while the status bar resource is read through the
        // context argument.
        long start = System.currentTimeMillis();
        int notchScreenHeight = 0;
        if (NotchUtil.hasNotchScreen(this)) {
            notchScreenHeight = NotchUtil.getNotchSize(this);
        }

        // Looks up the platform dimension named status_bar_height; when it is missing the id is 0
        // and the default is used.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Fallback height in pixels, used when the platform dimension cannot be found.
        int statusBarHeight = 60;//状态栏高度默认值
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // 状态栏高度不超过 60 时再加上刘海高度
        if (resourceId <= 0 || statusBarHeight <= 60) {
            statusBarHeight += notchScreenHeight;
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/getHeight --> execution time : (" + tc_dur + "ms)");
        }

        return statusBarHeight;
    }

    @Override
    protected void onDestroy() {
        long start = System.currentTimeMillis();
        super.onDestroy();
        // Dropping the cached manager here means a later hideSoftKeyBoard would look it up again.
        imm = null;
        // Dismissing here keeps a dialog from outliving its window, and the null and isShowing
        // checks make it safe when no dialog exists.
        dismissProgress();
        if (mCompositeDisposable != null) {
            // clear disposes every subscription added with addDisposable and keeps the container
            // usable.
            mCompositeDisposable.clear();
        }
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/onDestroy --> execution time : (" + tc_dur + "ms)");
        }
    }

    @Override
    public void finish() {
        long start = System.currentTimeMillis();
        super.finish();
        // Runs after super.finish while the focused view still has its window token, so the
        // keyboard closes together with the screen.
        hideSoftKeyBoard();
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/finish --> execution time : (" + tc_dur + "ms)");
        }
    }


    /**
     * Creates the container lazily and adds the subscription to it, so that onDestroy disposes it.
     */
    public void addDisposable(Disposable disposable) {
        long start = System.currentTimeMillis();
        if (mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
        long tc_dur = System.currentTimeMillis() - start;
        if (tc_dur>500){
            System.out.println("com/vellalor/core/base/ui/activity/BaseActivity/addDisposable --> execution time : (" + tc_dur + "ms)");
        }
    }
}
