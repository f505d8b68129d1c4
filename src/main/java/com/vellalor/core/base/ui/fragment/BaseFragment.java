/*
 * Provides an abstract fragment that builds a shared shell from core_base_layout: a status-bar
 * spacer, a toolbar slot, a content frame that receives the subclass layout from getLayoutID(), an
 * empty/error view and an inner loading layout. onAttach stores the host activity first,
 * onCreateView then inflates the shell once and caches it in mRoot, and onViewCreated hands that
 * root to the subclass through initView(). Toolbar helpers forward to the DSLToolbar found in the
 * shell and do nothing when it is absent. Progress dialogs, the error view with its retry path,
 * click throttling and RxJava disposables are also handled here. Nearly every method times its own
 * body and prints a line to standard output when it takes longer than MIN_CLICK_DELAY_TIME
 * milliseconds.
 */
package com.vellalor.core.base.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellalor.core.R;
import com.vellalor.core.base.annotation.StarInjector;
import com.vellalor.core.base.ui.activity.BaseActivity;
import com.vellalor.core.base.ui.helper.IUIHandler;
import com.vellalor.ui.dialog.LoadingDialog;
import com.vellalor.ui.stateview.DSLEmptyView;
import com.vellalor.ui.stateview.XXInnerLoadingLayout;
import com.vellalor.ui.toolBar.DSLToolbar;
import com.vellalor.ui.toolBar.IToolbarClickListener;
import com.vellalor.util.NotchUtil;
import com.tc.yjk.StatisticHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 *
 * 公共文件主类
 */
public abstract class BaseFragment extends Fragment implements IToolbarClickListener, IUIHandler, DSLEmptyView.ErrorViewClick, View.OnClickListener {
    /**
     * Built once in onCreateView and returned again on every later call, so the subclass views
     * survive when the fragment's view is destroyed and recreated; onDestroyView detaches it from
     * its old parent so it can be attached again.
     */
    protected View mRoot;
    /**
     * Spacer at the top of the shell, looked up before the toolbar or content are inflated; its
     * height becomes the status bar height (plus notch size when small) and it takes the same
     * background as the toolbar in setBarViewBackgroundResource.
     */
    private View statusBar;
    /**
     * Container the toolbar layout from getToolBarLayoutId() is inflated into; it is only filled
     * when hasToolBar() returns true.
     */
    private FrameLayout fl_title;
    /**
     * Container the subclass layout from getLayoutID() is inflated into by addContentView().
     */
    private FrameLayout fr_content;
    /**
     * Holds the return value of inflate(layout, fl_title); because a root is passed and attachment
     * is the default, LayoutInflater returns fl_title itself rather than the toolbar layout's own
     * root view.
     */
    private View bar;
    public DSLEmptyView emptyView;
    /**
     * Set from getActivity() in onAttachToContext, so it is null until the fragment is attached;
     * getBaseActivity() returns it and the layout inflation in this class depends on it.
     */
    private FragmentActivity mActivity;
    /**
     * The dialog most recently created by showProgress; a new LoadingDialog replaces it on each
     * show that passes the guard, and onDestroyView and dismissProgress close it if it is still
     * showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created lazily by addDisposable; onDestroyView calls clear(), which disposes every
     * subscription added so far while leaving the container usable for later additions.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Looked up lazily from mRoot the first time an inner progress is requested; dismissProgress
     * hides it when visible.
     */
    protected XXInnerLoadingLayout loadingLayout;
    public static final int LOGIN_REQUESTCODE = 342;
    /**
     * Found by id after both the toolbar layout and the content layout are inflated, so it stays
     * null when neither layout has R.id.toolbar; most forwarding methods below check it before
     * use.
     */
    protected DSLToolbar toolbar;//标题栏

    /**
     * 防止反复点击
     */
    private long lastClickTime = 0;
    /**
     * Also the threshold for the timing prints: a method body that takes 620 ms prints its path
     * and cost, one that takes exactly 500 ms does not, because the comparison is strict.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;    //单次点击的时间间隔

    /**
     * 是否缓存数据
     */
    protected boolean hasCacheData = false;

    /**
     * 视图是否已创建
     */
    public boolean mViewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start time is taken before super.onCreate so the measured cost covers the
        // framework's own work; this pattern repeats in every overridden lifecycle method.
        long start=System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onCreate --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        long start=System.currentTimeMillis();
        // When the cached shell exists, none of the setup below runs again, so status-bar sizing,
        // StarInjector.onRestore and initDataBundle only happen on the first view creation of this
        // instance.
        if (mRoot != null) {
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onCreateView --> execution time : ("+cost+"ms)");
            };
            return mRoot;
        }
        // Inflated with the container as parent but not attached, which lets the root resolve its
        // layout parameters while the fragment manager performs the attachment.
        mRoot = getRootView(inflater, parent, R.layout.core_base_layout);
        statusBar = mRoot.findViewById(R.id.vi_status);
        // The spacer is sized before anything else is inflated; subclasses returning false from
        // hasStatsBarPading keep the spacer at its layout-defined height and the root keeps its
        // default background.
        if (hasStatsBarPading()) {
            setStatusBarTopPadding();
        }
        // Saved state is handed to StarInjector.onRestore before the arguments reach
        // initDataBundle; it pairs with StarInjector.save in onSaveInstanceState.
        if (savedInstanceState != null) {
            StarInjector.onRestore(this, savedInstanceState);
        }
        if (getArguments() != null) {
            initDataBundle(getArguments());
        }

        // Both containers must be looked up here, before getTitleBarView and addContentView
        // inflate into them.
        fl_title = mRoot.findViewById(R.id.vs_toolbar);
        fr_content = mRoot.findViewById(R.id.fr_content);
        // controllers read the public field (Kotlin's emptyView), so it is filled with the view
        emptyView = mRoot.findViewById(R.id.vs_empty);
        // initToolBar is only called when the inflation produced a non-null result, and it
        // receives the title container as explained for bar.
        if (hasToolBar()) {
            getTitleBarView(getToolBarLayoutId());
            if (bar != null) initToolBar(bar);
        }
        // Content is inflated after the toolbar so the toolbar container is already populated when
        // the subclass layout is added.
        addContentView();
        // The lookup runs after both inflations so a view with R.id.toolbar in either the toolbar
        // layout or the content layout is found; initView receives this fragment, which implements
        // IToolbarClickListener.
        toolbar = mRoot.findViewById(R.id.toolbar);
        if (toolbar!=null){
            toolbar.initView(this);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onCreateView --> execution time : ("+cost+"ms)");
        };
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        long start=System.currentTimeMillis();
        super.onDestroyView();
        // Because mRoot is reused, it must leave its previous parent now; a View can have only one
        // parent, so adding it to a new container later would otherwise throw
        // IllegalStateException.
        if (mRoot != null && mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        // A dialog left showing after the view is gone would still be tied to the activity window,
        // so it is dismissed here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Every subscription registered through addDisposable is disposed when the view goes away,
        // so their callbacks stop touching the views.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onDestroyView --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void onResume() {
        long start=System.currentTimeMillis();
        super.onResume();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onResume --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long start=System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // mRoot is passed rather than the view argument; they are the same object since
        // onCreateView returns mRoot, and because the shell is cached, initView can run more than
        // once on the same views.
        initView(mRoot);
        // Set only after initView finishes, so code checking it sees true only once the subclass
        // has bound its views; this class does not reset it.
        mViewCreated = true;
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onViewCreated --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        long start=System.currentTimeMillis();
        super.onSaveInstanceState(outState);
        // Runs after the framework has written its own state, and its output is what
        // StarInjector.onRestore receives in onCreateView.
        StarInjector.save(this, outState);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onSaveInstanceState --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 获取BUNDLE中的参数 子类重写
     *
     * @param bundle
     */
    protected void initDataBundle(Bundle bundle) {
        // Default does nothing; subclasses override it to read arguments, and it is called only
        // when getArguments() is non-null and only on the first view creation.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/initDataBundle --> execution time : ("+cost+"ms)");
        };
    }

    protected FragmentActivity getBaseActivity() {
        // Returns the activity captured at attach time rather than calling getActivity(), so it is
        // null before onAttach.
        long start=System.currentTimeMillis();
        FragmentActivity baseActivity = mActivity;
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getBaseActivity --> execution time : ("+cost+"ms)");
        };
        return baseActivity;
    }

    /**
     * 判断颜色是亮色还是暗色
     *
     * @param color
     * @return
     */
    private boolean isLightColor(int color) {
        long start=System.currentTimeMillis();
        // calculateLuminance yields 0.0 for black and 1.0 for white; a value of exactly 0.5 counts
        // as light.
        boolean isLight = ColorUtils.calculateLuminance(color) >= 0.5;
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/isLightColor --> execution time : ("+cost+"ms)");
        };
        return isLight;
    }


    protected int getStatusBarColor() {
        // Default color white; subclasses override to supply a different status bar color.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getStatusBarColor --> execution time : ("+cost+"ms)");
        };
        return Color.WHITE;
    }

    //隐藏头部信息
    public void hideStatusBar() {
        long start=System.currentTimeMillis();
        // Only a BaseActivity host can hide its status bar; with any other host, or before attach,
        // nothing happens.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideStatusBar();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/hideStatusBar --> execution time : ("+cost+"ms)");
        };
    }

    //显示头部信息
    public void showStatusBar() {
        long start=System.currentTimeMillis();
        // Mirrors hideStatusBar: only a BaseActivity host is asked to show its status bar.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showStatusBar();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showStatusBar --> execution time : ("+cost+"ms)");
        };
    }

    public void setBottomLine(boolean isVisible) {
        long start=System.currentTimeMillis();
        // Like every guarded toolbar forwarder below, this does nothing before onCreateView or
        // when the layouts contain no R.id.toolbar.
        if (toolbar!=null) toolbar.setBottomLine(isVisible);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setBottomLine --> execution time : ("+cost+"ms)");
        };
    }

    public int getToolBarLayoutId() {
        // Default toolbar layout; subclasses override it to inflate a different toolbar into the
        // title container.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getToolBarLayoutId --> execution time : ("+cost+"ms)");
        };
        return R.layout.ui_toolbar_layout;
    }


    private void getTitleBarView(int layout) {
        long start=System.currentTimeMillis();
        // Inflates with getBaseActivity() as the context, so it requires the fragment to be
        // attached already, which onCreateView guarantees.
        bar = LayoutInflater.from(getBaseActivity()).inflate(layout, fl_title);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getTitleBarView --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 当需要对toolBar设置出特殊的样式或是显示时，在此方法中处理
     *
     * @param toolBar
     */
    public void initToolBar(View toolBar) {
        // Default hook does nothing; subclasses style the toolbar here, and it runs before the
        // content layout is inflated.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/initToolBar --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 布局是否包含titleBar，默认包含，如果不包含请子类实现该方法，返回false
     *
     * @return
     */
    public boolean hasToolBar() {
        // Returning false skips toolbar inflation and also makes doViewMarginTop return 0.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/hasToolBar --> execution time : ("+cost+"ms)");
        };
        return true;
    }

    /**
     * 是否需要设置top padding 用于沉浸式 默认需要
     *
     * @return
     */
    public boolean hasStatsBarPading() {
        // Returning false leaves the status-bar spacer at its layout height and skips the white
        // root background set by setStatusBarTopPadding.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/hasStatsBarPading --> execution time : ("+cost+"ms)");
        };
        return true;
    }

    /**
     * 设置信息隐藏
     * @param show
     */
    public void setMessageVisible(boolean show){
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setMessageVisible(show);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setMessageVisible --> execution time : ("+cost+"ms)");
        };
    }
    /**
     * 设置副标题内容
     *
     * @param content
     */
    public void setSubTitle(CharSequence content) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setSubTitle(content);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setSubTitle --> execution time : ("+cost+"ms)");
        };
    }

    public void setSubTitleColor(int color) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setSubTitleColor(color);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setSubTitleColor --> execution time : ("+cost+"ms)");
        };
    }

    public void hideToolbar() {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.hideToolBar();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/hideToolbar --> execution time : ("+cost+"ms)");
        };
    }


    /**
     * 是否为唯一的主界面，即不能点home退出
     */
    public void setHomeToolbar(boolean isHome) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setHomeToolBar(isHome);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setHomeToolbar --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 设置标题
     *
     * @param titleId
     */
    public void setTitle(int titleId) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setTitle(titleId);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setTitle --> execution time : ("+cost+"ms)");
        };
    }

    public void setTitle(String subtitle) {
        long start=System.currentTimeMillis();
        // A null or empty title is ignored and the previous title stays; the resource-id overload
        // has no such check.
        if (TextUtils.isEmpty(subtitle)) {
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setTitle --> execution time : ("+cost+"ms)");
            };
            return;
        }
        if (toolbar!=null) toolbar.setTitle(subtitle);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setTitle --> execution time : ("+cost+"ms)");
        };
    }
    public void setTitleColor(int color) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setTitleColor(color);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setTitleColor --> execution time : ("+cost+"ms)");
        };
    }

    public View setMyView(int resid, View.OnClickListener listener) {
        long start=System.currentTimeMillis();
        if (toolbar!=null){
            // Returns the view the toolbar creates for the given resource, or null below when
            // there is no toolbar, so callers must handle null.
            View view = toolbar.setMyView(resid, listener);
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setMyView --> execution time : ("+cost+"ms)");
            };
            return view;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setMyView --> execution time : ("+cost+"ms)");
        };
        return null;
    }

    public void addToolbar(int index, View view) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.addToolbar(index, view);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addToolbar --> execution time : ("+cost+"ms)");
        };
    }




    /**
     * 增加一个imageview ToolBar
     *
     * @param pos          位置，从左往右0开始
     * @param imageId      图片id
     * @param clickSrcc    点击态图片id
     */
    public void addToolbar(int pos, int imageId, int clickSrcc) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.addToolbar(pos, imageId,clickSrcc);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addToolbar --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 增加一个 ToolBar 默认的选中状态并且按钮样式
     *
     * @param pos 位置，从左往右 0 开始
     * @param id  图片 id
     */
    public void addToolbar(int pos, int id) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.addToolbar(pos, id);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addToolbar --> execution time : ("+cost+"ms)");
        };
    }





    /**
     * 增加一个button ToolBar
     *
     * @param pos      位置，从左往右0开始
     * @param btnId    按钮id
     */
    public void addButtonToolbar(int pos, int btnId) {
        long start=System.currentTimeMillis();
        // Passes 0 as the color, the same call the three-argument overload makes with an explicit
        // color.
        if (toolbar!=null) toolbar.addButtonToolbar(pos, btnId,0);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addButtonToolbar --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 增加一个button ToolBar
     *
     * @param pos      位置，从左往右0开始
     * @param btnId    按钮id
     */
    public void addButtonToolbar(int pos, int btnId,int color) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.addButtonToolbar(pos, btnId,color);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addButtonToolbar --> execution time : ("+cost+"ms)");
        };
    }

    public void addButtonToolbarAddTextColor(int pos, int btnWith, int btnId, int color) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.addButtonToolbarAddTextColor(pos,btnWith,btnId,color);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addButtonToolbarAddTextColor --> execution time : ("+cost+"ms)");
        };
    }

    public void removeToolbarAt(int index) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.removeToolbarAt(index);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/removeToolbarAt --> execution time : ("+cost+"ms)");
        };
    }

    public View addToolbarByLayout(int index, int layoutId) {
        long start=System.currentTimeMillis();
        if (toolbar!=null){
            // Returns the inflated toolbar item, or null when no toolbar exists.
            View view = toolbar.addToolbarByLayout(index, layoutId);
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addToolbarByLayout --> execution time : ("+cost+"ms)");
            };
            return view;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addToolbarByLayout --> execution time : ("+cost+"ms)");
        };
        return null;
    }

    public void removeToolbar(int viewId) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.removeToolbar(viewId);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/removeToolbar --> execution time : ("+cost+"ms)");
        };
    }

    public void removeAllToolbars() {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.removeAllToolbars();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/removeAllToolbars --> execution time : ("+cost+"ms)");
        };
    }

    public void hideToolbarView(int viewId) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.hideToolbarView(viewId);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/hideToolbarView --> execution time : ("+cost+"ms)");
        };
    }

    public void showToolbarView(int viewId) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.showToolbarView(viewId);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showToolbarView --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void onToolbarClick(View view) {
        long start=System.currentTimeMillis();
        // The clicked view's tag must hold an Integer id; it is cast and unboxed to select the int
        // overload, which decides between home and back.
        onToolbarClick((Integer) view.getTag());
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onToolbarClick --> execution time : ("+cost+"ms)");
        };
    }

    public void onLeftButtonClick() {
        long start=System.currentTimeMillis();
        // Back is delegated to the host activity's onBackPressed; this fragment's own
        // onBackPressed hook is not consulted on this path.
        FragmentActivity activity = getBaseActivity();
        activity.onBackPressed();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onLeftButtonClick --> execution time : ("+cost+"ms)");
        };
    }

    public void onToolbarClick(int viewId) {
        long start=System.currentTimeMillis();
        // The home button finishes the whole host activity; the back button goes through
        // onLeftButtonClick so subclasses can override back handling; any other id is ignored.
        if (R.id.toolbar_home_btn == viewId) {
            FragmentActivity activity = getBaseActivity();
            activity.finish();
        } else if (R.id.toolbar_back_btn == viewId) {
            onLeftButtonClick();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onToolbarClick --> execution time : ("+cost+"ms)");
        };
    }


    public void setLeftBackGround(int bgColor) {
        long start=System.currentTimeMillis();
        toolbar.setHomeAction(bgColor);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setLeftBackGround --> execution time : ("+cost+"ms)");
        };
    }

    public void setGoBackToolBar(boolean visible) {
        long start=System.currentTimeMillis();
        toolbar.setGoBackToolBar(visible);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setGoBackToolBar --> execution time : ("+cost+"ms)");
        };
    }

    public void setBarViewBackgroundColor(int color) {
        long start=System.currentTimeMillis();
        if (toolbar!=null) toolbar.setBarViewBackgroundColor(color);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setBarViewBackgroundColor --> execution time : ("+cost+"ms)");
        };
    }

    public void setBarViewBackgroundResource(int res) {
        long start=System.currentTimeMillis();
        // The spacer and the toolbar get the same background so they read as one band, and the
        // title is switched to white to contrast with it.
        statusBar.setBackgroundResource(res);
        if (toolbar!=null) toolbar.setBackgroundResource(res);
        setTitleColor(ContextCompat.getColor(getContext(),R.color.ui_color_white));
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setBarViewBackgroundResource --> execution time : ("+cost+"ms)");
        };
    }
    public void setBarViewBackgroundResourceBK(int res) {
        long start=System.currentTimeMillis();
        // Same as setBarViewBackgroundResource except the title is set to black, for light
        // backgrounds.
        statusBar.setBackgroundResource(res);
        if (toolbar!=null) toolbar.setBackgroundResource(res);
        setTitleColor(ContextCompat.getColor(getContext(),R.color.picture_color_black));
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setBarViewBackgroundResourceBK --> execution time : ("+cost+"ms)");
        };
    }

    private void addContentView() {
        long start=System.currentTimeMillis();
        // Inflated into fr_content and attached to it, using the activity stored at attach time as
        // the inflater context.
        LayoutInflater.from(getBaseActivity()).inflate(getLayoutID(), fr_content);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addContentView --> execution time : ("+cost+"ms)");
        };
    }


    protected View getRootView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        long start=System.currentTimeMillis();
        // A style id of 0 means no theme override, so the supplied inflater is used unchanged.
        if (getStyleID() == 0) {
            View view = inflater.inflate(layoutId, parent, false);
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getRootView --> execution time : ("+cost+"ms)");
            };
            return view;
        }
        try {
            // Wrapping the activity in the style and cloning the inflater makes the shell's views
            // resolve attributes from that style; this branch passes no parent, so the root's
            // layout attributes are not resolved against the container as in the other branches.
            Context context = new ContextThemeWrapper(getBaseActivity(), getStyleID());
            LayoutInflater localInflater = inflater.cloneInContext(context);
            View view = localInflater.inflate(layoutId, null, false);
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getRootView --> execution time : ("+cost+"ms)");
            };
            return view;
        } catch (Throwable th) {
            View view = inflater.inflate(layoutId, parent, false);
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getRootView --> execution time : ("+cost+"ms)");
            };
            return view;
        }
    }

    /**
     * Layout of the subclass content, inflated into fr_content during onCreateView.
     */
    public abstract int getLayoutID();


    /**
     * Called from onViewCreated with the cached shell root, after the toolbar and content are in
     * place.
     */
    public abstract void initView(View view);


    public DSLEmptyView getEmptyView() {
        long start=System.currentTimeMillis();
        // Falls back to a fresh lookup when the field was cleared or never set, and requires mRoot
        // to exist.
        if (emptyView == null) {
            emptyView = mRoot.findViewById(R.id.vs_empty);
        }
        DSLEmptyView view = emptyView;
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getEmptyView --> execution time : ("+cost+"ms)");
        };
        return view;
    }

    @Override
    public void onAttach(Context context) {
        long start=System.currentTimeMillis();
        super.onAttach(context);
        onAttachToContext(context);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onAttach --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void onAttach(Activity activity) {
        long start=System.currentTimeMillis();
        super.onAttach(activity);
        // Only below API 23 does this overload call onAttachToContext; a repeated call only
        // reassigns mActivity from getActivity(), so doing it twice changes nothing.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onAttach --> execution time : ("+cost+"ms)");
        };
    }

    protected void onAttachToContext(Context context) {
        long start=System.currentTimeMillis();
        // The context argument is not used; the stored value always comes from getActivity().
        mActivity = getActivity();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onAttachToContext --> execution time : ("+cost+"ms)");
        };
    }

    public int getStyleID() {
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getStyleID --> execution time : ("+cost+"ms)");
        };
        // Default 0 keeps the inflater's own theme in getRootView; subclasses return a style
        // resource to theme the shell.
        return 0;
    }


    protected void showToast(String msg) {
        long start=System.currentTimeMillis();
        // A null message or a detached fragment produces no toast.
        if (msg != null && getBaseActivity() != null) {
            Toast.makeText(getBaseActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showToast --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 显示进度条
     */
    protected void showProgress() {
        long start=System.currentTimeMillis();
        try {
            // The guard keeps dialogs from stacking: two calls in a row show one dialog, and
            // nothing is shown when the fragment is detached or not added.
            if ((mProgressDialog != null && mProgressDialog.isShowing()) || getBaseActivity() == null || !isAdded()) {
                long cost = System.currentTimeMillis() - start;
                if (cost>MIN_CLICK_DELAY_TIME){
                    System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showProgress --> execution time : ("+cost+"ms)");
                };
                return;
            }
            // A new LoadingDialog is built on every show that passes the guard, and it becomes
            // cancelable after it is shown.
            mProgressDialog = new LoadingDialog(getBaseActivity(), R.style.UIProgressDialog);
            mProgressDialog.show();
            mProgressDialog.setCancelable(true);
        } catch (Exception e) {
            // Failures while creating or showing the dialog are printed and swallowed, so a failed
            // show leaves no dialog and no thrown exception.
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showProgress --> execution time : ("+cost+"ms)");
        };
    }

    protected void showProgress(String msg) {
        long start=System.currentTimeMillis();
        try {
            // Adds an empty-message check: showProgress("") shows nothing at all rather than
            // falling back to the plain dialog.
            if ((mProgressDialog != null && mProgressDialog.isShowing()) || getBaseActivity() == null || !isAdded() || TextUtils.isEmpty(msg)) {
                long cost = System.currentTimeMillis() - start;
                if (cost>MIN_CLICK_DELAY_TIME){
                    System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showProgress --> execution time : ("+cost+"ms)");
                };
                return;
            }
            mProgressDialog = new LoadingDialog(getBaseActivity(), R.style.UIProgressDialog, msg);
            mProgressDialog.show();
            mProgressDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/showProgress --> execution time : ("+cost+"ms)");
        };
    }

    protected void dismissProgress() {
        long start=System.currentTimeMillis();
        // Both progress forms are closed here, so handleDismissProgress(true) covers the dialog
        // and the inner loading layout alike.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/dismissProgress --> execution time : ("+cost+"ms)");
        };
    }

    public boolean onBackPressed() {
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onBackPressed --> execution time : ("+cost+"ms)");
        };
        // Default false; subclasses return true to report the back press as handled by the
        // fragment.
        return false;
    }

    @Override
    public void handleError(final int showMode, Throwable e) {
        long start=System.currentTimeMillis();
        // The two-argument form forwards with isEmptyError set to false.
        handleError(showMode, false, e);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/handleError --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void handleError(int showMode, boolean isEmptyError, Throwable e) {
        long start=System.currentTimeMillis();
        // showMode and isEmptyError are not used by this implementation; the error message is
        // toasted, and showToast skips a null message.
        showToast(e.getMessage());
        // The error view is shown only when no cached data is on screen; passing this as the
        // listener routes the retry tap to onErrorViewClick.
        if (!hasCacheData) {
            getEmptyView().setError(e.getMessage(), "请您检查网络或点击刷新", R.drawable.ui_icon_network_error, this);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/handleError --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void handleShowProgress(boolean show) {
        long start=System.currentTimeMillis();
        // A false argument does nothing; hiding goes through handleDismissProgress instead.
        if (show) {
            showProgress();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/handleShowProgress --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        long start=System.currentTimeMillis();
        super.onViewStateRestored(savedInstanceState);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onViewStateRestored --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void handleShowProgress(boolean show, boolean isInner) {
        long start=System.currentTimeMillis();
        // Inner loading is shown only when both flags are true; show true with isInner false does
        // nothing and does not fall back to the dialog.
        if (show && isInner) {
            if (loadingLayout == null) {
                loadingLayout = (XXInnerLoadingLayout) mRoot.findViewById(R.id.inner_loading_layout);
            }
            loadingLayout.showLoading(true);

            // The loading overlay is pushed below the toolbar by its measured height, which is 0
            // without a toolbar or before the first layout pass.
            loadingLayout.setMarginTop(doViewMarginTop());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/handleShowProgress --> execution time : ("+cost+"ms)");
        };
    }

    @Override
    public void handleDismissProgress(boolean dismiss) {
        long start=System.currentTimeMillis();
        if (dismiss) {
            dismissProgress();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/handleDismissProgress --> execution time : ("+cost+"ms)");
        };
    }


    /**
     * 获取当前页面的埋点id
     *
     * @return
     */
    public final String fetchTrackerPageId() {
        long start=System.currentTimeMillis();
        String typEval = fetchTrackerPageValue();
        // Joins type and value with an underscore only when the value is non-empty, e.g. type
        // "home" with value "" gives "home", with value "12" gives "home_12".
        String typeValue = fetchTrackerPageType() + (TextUtils.isEmpty(typEval) ? "" : "_" + typEval);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/fetchTrackerPageId --> execution time : ("+cost+"ms)");
        };
        return typeValue;
    }

    public String fetchTrackerPageValue() {
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/fetchTrackerPageValue --> execution time : ("+cost+"ms)");
        };
        // Default empty value, which leaves fetchTrackerPageId equal to the page type alone.
        return "";
    }


    public String fetchTrackerPageType() {
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/fetchTrackerPageType --> execution time : ("+cost+"ms)");
        };
        return "";
    }

    /**
     * 是否自动插入页面基础埋点
     *
     * @return true代表自动插入，false代表不自动插入
     */
    public boolean isAutoTrackerInsert() {
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/isAutoTrackerInsert --> execution time : ("+cost+"ms)");
        };
        // Default false; subclasses return true to opt in to automatic page tracking.
        return false;
    }



    /*错误布局的点击*/
    @Override
    public void onErrorViewClick(View retryView) {
        long start=System.currentTimeMillis();
        // The retry view is hidden before the reload starts so it cannot be tapped again while
        // defaultRequestData runs.
        retryView.setVisibility(View.GONE);
        defaultRequestData();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onErrorViewClick --> execution time : ("+cost+"ms)");
        };
    }



    protected void defaultRequestData() {
        // Default reload does nothing; subclasses override it to repeat their initial request when
        // the error view is tapped.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/defaultRequestData --> execution time : ("+cost+"ms)");
        };
    }


    /*控制双击事件*/
    @Override
    public void onClick(View v) {
        long start=System.currentTimeMillis();
        // StatisticHelper.viewOnClick receives every click, including those the throttle below
        // discards.
        StatisticHelper.viewOnClick(v);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Throttles against the last processed click: taps at 1000, 1300 and 1600 ms run
        // processClick at 1000 and 1600 only, since 300 ms does not exceed the 500 ms limit and
        // 600 ms does.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            processClick(v);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onClick --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    public void processClick(View v) {
        // Default does nothing; subclasses put their click handling here so it inherits the
        // throttle in onClick.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/processClick --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 单个 View 的上边距
     *
     * @return
     */
    public int doViewMarginTop() {
        long start=System.currentTimeMillis();
        // Without a toolbar there is nothing to clear, so the margin is 0.
        if (! hasToolBar()){
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/doViewMarginTop --> execution time : ("+cost+"ms)");
            };
            return 0;
        }
        if (toolbar != null) {
            // The measured height is 0 until the toolbar has gone through a layout pass, so an
            // early call returns 0.
            int measuredHeight = toolbar.getMeasuredHeight();
            long cost = System.currentTimeMillis() - start;
            if (cost>MIN_CLICK_DELAY_TIME){
                System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/doViewMarginTop --> execution time : ("+cost+"ms)");
            };
            return measuredHeight;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/doViewMarginTop --> execution time : ("+cost+"ms)");
        };
        return 0;
    }

    /**
     * 设置statusbar padding
     */
    protected void setStatusBarTopPadding() {
        long start=System.currentTimeMillis();
        // The cast requires the spacer's parent in core_base_layout to be a RelativeLayout; the
        // root background is set to white along with the height.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = getHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
            setRootBackground(R.color.ui_color_white);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setStatusBarTopPadding --> execution time : ("+cost+"ms)");
        };
    }

    public int getHeight(Context context){
        long start=System.currentTimeMillis();
        int height = 0;
        // Notch size is queried through getActivity(), while the status bar height below comes
        // from the context argument.
        if (NotchUtil.hasNotchScreen(getActivity())) {
            height = NotchUtil.getNotchSize(getActivity());
        }
        // 60 px is used when the platform has no status_bar_height dimension.
        int result = 60;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        // 状态栏高度不超过60时才叠加刘海高度
        if (result <= 60) {
            // For example a 48 px status bar with an 80 px notch gives 128 px, while a 72 px
            // status bar stays 72 px and the notch is ignored.
            result = height + result;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/getHeight --> execution time : ("+cost+"ms)");
        };
        return result;
    }

    /**
     * Define root view background color
     *
     * @param color
     */
    protected void setRootBackground(int color) {
        long start=System.currentTimeMillis();
        // The argument is a color resource id, resolved through the activity's resources, so the
        // fragment must be attached.
        mRoot.setBackgroundColor(getBaseActivity().getResources().getColor(color));
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/setRootBackground --> execution time : ("+cost+"ms)");
        };
    }


    /**
     * 请求完数据的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Default does nothing; subclasses override it to receive result data routed to this
        // fragment.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onFragmentResult --> execution time : ("+cost+"ms)");
        };
    }

    /**
     * 刷新数据方法
     */
    public void onRefresh() {
        // Default does nothing; subclasses override it to reload their content.
        long start=System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/onRefresh --> execution time : ("+cost+"ms)");
        };
    }

    protected void addDisposable(Disposable disposable) {
        long start=System.currentTimeMillis();
        // Created on first use so fragments that never subscribe allocate nothing; the same
        // container is reused after onDestroyView clears it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
        long cost = System.currentTimeMillis() - start;
        if (cost>MIN_CLICK_DELAY_TIME){
            System.out.println("com/vellalor/core/base/ui/fragment/BaseFragment/addDisposable --> execution time : ("+cost+"ms)");
        };

    }

}
