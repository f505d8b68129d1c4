/*
 * Builds a top bar on a RelativeLayout with these parts: home and back buttons, a title and
 * subtitle, a divider line, a message view, a ViewStub slot for one custom layout, and a
 * LinearLayout row of action views keyed by integer ids. initView must run first, once the child
 * views exist, because it looks them all up and most other methods use those fields without a null
 * check. Action views carry their id as an Integer tag, which removeToolbar, hideToolbarView and
 * showToolbarView read back to find them. Clicks on home, back and action views go to onClick,
 * which records them with StatisticHelper and forwards them to the IToolbarClickListener. Every
 * method except the constructors times its own body and prints a line when it takes over 500 ms.
 */
package com.vellalor.ui.toolBar;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalor.ui.R;
import com.tc.yjk.StatisticHelper;

public class DSLToolbar extends RelativeLayout implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mSubtitle;
    /**
     * Row that holds the action views; its children are expected to carry Integer tags, because
     * the lookups by id unbox getTag().
     */
    private LinearLayout mToolView;
    /**
     * Slot for setMyView; a ViewStub replaces itself with the layout it inflates, so it serves a
     * single layout.
     */
    private ViewStub mToolbarContent;
    private ImageButton mHomeBtn;
    private ImageButton mGoBackBtn;
    private LayoutInflater mInflater;
    private View divider_line;
    private View view_message;
    /**
     * Receiver of clicks forwarded by onClick; it is null until initView, and onClick then only
     * records the statistic.
     */
    private IToolbarClickListener listener;
    /**
     * Image of the most recently inflated image action; each inflateAction call overwrites it.
     */
    private ImageView mLabelImgBtnView;

    public DSLToolbar(Context context) {
        this(context, null);
    }

    public DSLToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DSLToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the inflater is cached here; initView looks up the child views.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 套用xml
     */
    public void initView(IToolbarClickListener listener) {
        // Start time for the over-500 ms report at the end; each method below uses the same timing
        // pattern.
        long start_time = System.currentTimeMillis();
        this.listener = listener;

        // Create content
        mHomeBtn = (ImageButton) findViewById(R.id.toolbar_home_btn);
        // These lookups search this view's own children, so the toolbar's layout must already
        // contain these ids. A missing id leaves the field null, and the calls below then throw.
        mGoBackBtn = (ImageButton) findViewById(R.id.toolbar_back_btn);
        mTitleView = (TextView) findViewById(R.id.toolbar_title);
        mSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        view_message = (View) findViewById(R.id.view_message);
        divider_line = (View) findViewById(R.id.divider_line);
        mToolView = (LinearLayout) findViewById(R.id.toolbar_actions);
        mToolbarContent = (ViewStub) findViewById(R.id.toolbar_content);

        // Tagging each button with its own view id gives home and back the same Integer-tag form
        // as the action views, so a listener can tell clicked views apart by getTag().
        mHomeBtn.setTag(mHomeBtn.getId());
        mGoBackBtn.setTag(mGoBackBtn.getId());

        mHomeBtn.setOnClickListener(this);
        mGoBackBtn.setOnClickListener(this);

        // Below API 21 the buttons get a manual pressed effect: alpha 0.5 on down and move, and
        // back to 1 on up or cancel. The same listener instance is shared by both buttons.
        if (Build.VERSION.SDK_INT < 21) {
            OnTouchListener onTouchListener = new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //紀錄時間
                    long function_start_time = System.currentTimeMillis();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.setAlpha(0.5f);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            v.setAlpha(0.5f);
                            break;
                        case MotionEvent.ACTION_UP:
                            v.setAlpha(1f);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            v.setAlpha(1f);
                            break;
                    }

                    //紀錄時間
                    long function_time = System.currentTimeMillis() - function_start_time;
                    if (function_time > 500) {
                        System.out.println("com/vellalor/ui/toolBar/DSLToolbar$1/onTouch --> execution time : (" + function_time + "ms)");
                    }
                    // Returning false leaves the event unconsumed, so normal click handling still
                    // runs and onClick fires.
                    return false;
                }
            };

            mGoBackBtn.setOnTouchListener(onTouchListener);
            mHomeBtn.setOnTouchListener(onTouchListener);
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/initView --> execution time : (" + function_time + "ms)");
        }

    }

    /**
     * 設置bar底下的line
     */
    public void setBottomLine(boolean bool) {
        long start_time = System.currentTimeMillis();

        // GONE rather than INVISIBLE, so the line gives up its space in the layout.
        divider_line.setVisibility(bool ? View.VISIBLE : View.GONE);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setBottomLine --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * message區塊
     */
    public void setMessageVisible(boolean bool) {
        long start_time = System.currentTimeMillis();

        view_message.setVisibility(bool ? View.VISIBLE : View.GONE);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setMessageVisible --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 隱藏整個bar
     */
    public void hideToolBar() {
        long start_time = System.currentTimeMillis();

        // None of this class's methods set the toolbar back to VISIBLE.
        this.setVisibility(View.GONE);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/hideToolBar --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置home btn
     */
    public void setHomeToolBar(boolean bool) {
        long start_time = System.currentTimeMillis();

        // The flag is inverted here. true hides the home button and drops its click listener;
        // false shows it, re-tags it and reattaches this as listener. For example,
        // setHomeToolBar(true) leaves it GONE and unclickable.
        this.mHomeBtn.setVisibility(bool ? View.GONE : View.VISIBLE);

        if (bool == false) {
            this.mHomeBtn.setTag(mHomeBtn.getId());
        }

        this.mHomeBtn.setOnClickListener((bool == false ? this : null));

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setHomeToolBar --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置home顯示點選的icon
     */
    public void setHomeAction(int drawable_id) {
        long start_time = System.currentTimeMillis();

        mHomeBtn.setImageResource(drawable_id);
        mHomeBtn.setVisibility(View.VISIBLE);
        // This call also restores the tag and click listener, so an earlier setHomeToolBar(true)
        // is fully undone.
        setHomeToolBar(false);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setHomeAction --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置back btn
     */
    public void setGoBackToolBar(boolean bool) {
        long start_time = System.currentTimeMillis();

        // Unlike setHomeToolBar, true shows the back button, while false hides it and detaches the
        // click listener. The tag is rewritten either way.
        this.mGoBackBtn.setVisibility(bool ? View.VISIBLE : View.GONE);
        this.mGoBackBtn.setTag(mGoBackBtn.getId());
        this.mGoBackBtn.setOnClickListener(bool ? this : null);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setGoBackToolBar --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置標題
     */
    public void setTitle(CharSequence title) {
        long start_time = System.currentTimeMillis();

        mTitleView.setText(title);
        // The title is forced VISIBLE even when the given text is empty.
        mTitleView.setVisibility(View.VISIBLE);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setTitle --> execution time : (" + function_time + "ms)");
        }
    }

    public void setTitle(int resId) {
        long start_time = System.currentTimeMillis();

        // resId must name a string resource; setText(int) resolves it and throws if it is not
        // found.
        mTitleView.setText(resId);
        mTitleView.setVisibility(View.VISIBLE);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setTitle --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置title的ellipsize
     */
    public void setTitleEllipsize(TextUtils.TruncateAt at) {
        long start_time = System.currentTimeMillis();

        // The only setter here that tolerates being called before initView; in that case it does
        // nothing.
        if (mTitleView != null) {
            mTitleView.setEllipsize(at);
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setTitleEllipsize --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置title顏色
     */
    public void setTitleColor(int color) {
        long start_time = System.currentTimeMillis();

        mTitleView.setTextColor(color);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setTitleColor --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置副標題
     */
    public void setSubTitle(CharSequence subTitle) {
        long start_time = System.currentTimeMillis();

        mSubtitle.setText(subTitle);
        mSubtitle.setVisibility(View.VISIBLE);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setSubTitle --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置副標題顏色
     */
    public void setSubTitleColor(int color) {
        long start_time = System.currentTimeMillis();

        mSubtitle.setTextColor(color);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setSubTitleColor --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置toolbar背景
     */
    public void setBarViewBackgroundColor(int bgColor) {
        long start_time = System.currentTimeMillis();

        // Zero is skipped and the current background stays, so a fully transparent 0x00000000
        // cannot be applied through this method.
        if (bgColor != 0) {
            setBackgroundColor(bgColor);
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setBarViewBackgroundColor --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置toolbar背景
     */
    public void setBarViewBackgroundResource(int drawable_id) {
        long start_time = System.currentTimeMillis();

        // 0 is never a valid resource id, so it is skipped and the current background stays.
        if (drawable_id != 0) {
            setBackgroundResource(drawable_id);
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setBarViewBackgroundResource --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 設置標題點選事件
     */
    public void setOnTitleClickListener(OnClickListener listener) {
        long start_time = System.currentTimeMillis();

        // Replaces any previous title listener. Title clicks do not pass through onClick,
        // StatisticHelper or the IToolbarClickListener.
        mTitleView.setOnClickListener(listener);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setOnTitleClickListener --> execution time : (" + function_time + "ms)");
        }
    }

    /********************************************
     * 自定義區塊
     ********************************************/
    public View setMyView(int layoutResId, OnClickListener listener) {
        long start_time = System.currentTimeMillis();

        // A ViewStub can inflate only once because it removes itself from its parent, so a second
        // setMyView call fails instead of swapping layouts. The inflated view takes the stub's
        // place in the toolbar.
        mToolbarContent.setLayoutResource(layoutResId);
        View customView = mToolbarContent.inflate();

        // The given listener is set on the root of the inflated layout and is not routed through
        // onClick.
        if (listener != null && customView != null) {
            customView.setOnClickListener(listener);
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/setMyView --> execution time : (" + function_time + "ms)");
        }
        return customView;

    }

    //add自訂View
    public View addToolbar(int id, View view) {
        long start_time = System.currentTimeMillis();

        // remove action by id
        removeToolbar(id);

        // add action view
        int count = mToolView.getChildCount();
        // The id tag goes on the supplied view itself. Adding at index count appends it after the
        // existing actions, and the removeToolbar call above makes this replace, rather than
        // duplicate, an action with the same id.
        view.setTag(id);
        mToolView.addView(view, count);
        // Clicks route through onClick, replacing any listener the caller had already set on the
        // view.
        view.setOnClickListener(this);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addToolbar --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * add toolbar button
     **/
    public View addToolbar(int id, int drawable_id) {
        long start_time = System.currentTimeMillis();

        // remove action by id
        removeToolbar(id);

        // Appends at the end of the row after removal. Example: row [A(1), B(2)] and addToolbar(1,
        // d): A is removed, leaving [B]; the count is 1, so the new view lands at index 1, giving
        // [B, new].
        View view = addToolbar(id, drawable_id, mToolView.getChildCount());

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addToolbar --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * Add toolbar button with the index to support insert child at the specific
     * index
     **/
    public View addToolbar(int id, int drawable_id, int viewindex) {
        long start_time = System.currentTimeMillis();

        // remove action by id
        removeToolbar(id);

        // inflate and add action view
        View view = inflateAction(id, drawable_id);
        // addView appends for index -1; any other viewindex must lie between 0 and the child count
        // after removal.
        mToolView.addView(view, viewindex);
        view.setOnClickListener(this);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addToolbar --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * add toolbar button
     **/
    public View addToolbarByLayout(int id, int layoutResId) {
        long start_time = System.currentTimeMillis();

        // Inflated with the row as parent but not attached, so the root gets layout params from
        // mToolView before addView appends it. Unlike the other add methods, this one does not
        // remove an action with the same id; repeats leave several views with one id, and
        // removeToolbar later drops them all.
        View view = mInflater.inflate(layoutResId, mToolView, false);

        // add action view
        mToolView.addView(view);

        view.setTag(id);
        view.setOnClickListener(this);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addToolbarByLayout --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * add toolbar button
     **/
    public View addButtonToolbar(int id, int titleID, int drawable_id) {
        long start_time = System.currentTimeMillis();

        removeToolbar(id);

        // textColorResId 0 keeps the layout's own text color; the index puts the button at the end
        // of the row.
        View view = addButtonToolbar(id, titleID, drawable_id, 0, mToolView.getChildCount());

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addButtonToolbar --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * for add textColor
     **/
    public View addButtonToolbarAddTextColor(int id, int titleID, int drawable_id, int textColor_id) {
        long start_time = System.currentTimeMillis();

        removeToolbar(id);

        // Same as addButtonToolbar, but textColor_id, a color resource id, is passed on to
        // inflateButtonAction.
        View view = addButtonToolbar(id, titleID, drawable_id, textColor_id, mToolView.getChildCount());

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addButtonToolbarAddTextColor --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * add toolbar button
     **/
    public View addButtonToolbar(int id, int titleID, int drawable_id, int textColorResId, int viewindex) {
        long start_time = System.currentTimeMillis();

        // inflate and add action view
        View view = inflateButtonAction(id, titleID, drawable_id, textColorResId);
        // This overload does not call removeToolbar itself, so calling it directly with an id
        // already in the row leaves two actions with that id.
        mToolView.addView(view, viewindex);
        view.setOnClickListener(this);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/addButtonToolbar --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    /**
     * 用id移除toolbar
     */
    public void removeToolbar(int id) {
        long start_time = System.currentTimeMillis();

        int count = mToolView.getChildCount();
        // Walks from the end so that removing a child does not shift the indices still to be
        // visited. Example: tags [7, 3, 7] and id 7: i=2 removes, i=1 keeps 3, i=0 removes,
        // leaving [3]. Every match is removed, not just the first.
        for (int i = count - 1; i >= 0; --i) {
            View view = mToolView.getChildAt(i);
            if (view != null) {
                // Unboxing getTag() requires each child to carry an Integer tag; a child with no
                // tag, or a tag of another type, makes this throw.
                int viewid = (int) view.getTag();
                if (viewid == id) {
                    mToolView.removeView(view);
                }
            }

        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/removeToolbar --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 移除全部toolbar
     */
    public void removeAllToolbars() {
        long start_time = System.currentTimeMillis();

        // Clears every view in the action row, including ones added by layout or as custom views.
        // The ViewStub content and the home and back buttons sit outside this row and stay.
        mToolView.removeAllViews();

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/removeAllToolbars --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 用index 移除toolbar
     */
    public void removeToolbarAt(int index) {
        long start_time = System.currentTimeMillis();

        // The index counts every child of the row, hidden ones included.
        mToolView.removeViewAt(index);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/removeToolbarAt --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 隱藏某個toolbar
     */
    public void hideToolbarView(int id) {
        long start_time = System.currentTimeMillis();

        int count = mToolView.getChildCount();
        // A forward scan works here because nothing is removed. Every child with the id is hidden,
        // and the GONE view keeps its slot for showToolbarView.
        for (int i = 0; i < count; ++i) {
            View view = mToolView.getChildAt(i);
            if (view != null) {
                int viewid = (int) view.getTag();
                if (viewid == id) {
                    view.setVisibility(View.GONE);
                }
            }

        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/hideToolbarView --> execution time : (" + function_time + "ms)");
        }
    }

    /**
     * 顯示某個toolbar
     */
    public void showToolbarView(int id) {
        long start_time = System.currentTimeMillis();

        int count = mToolView.getChildCount();
        // Undoes hideToolbarView for every child carrying the id; an id that is not present
        // changes nothing.
        for (int i = 0; i < count; ++i) {
            View view = mToolView.getChildAt(i);
            if (view != null) {
                int viewid = (int) view.getTag();
                if (viewid == id) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/showToolbarView --> execution time : (" + function_time + "ms)");
        }
    }


    /**
     * normal inflate view
     **/
    private View inflateAction(int id, int drawable_id) {
        long start_time = System.currentTimeMillis();

        View actionView;

        // Inflated without attaching; the caller adds it to the row at the chosen index.
        actionView = mInflater.inflate(R.layout.ui_toolbar_right_item, mToolView, false);
        mLabelImgBtnView = (ImageView) actionView.findViewById(R.id.toolbar_item);

        mLabelImgBtnView.setImageResource(drawable_id);
        // The id tag goes on the inner image found by toolbar_item, while the returned root is
        // what the row holds and what receives clicks.
        mLabelImgBtnView.setTag(id);

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/inflateAction --> execution time : (" + function_time + "ms)");
        }
        return actionView;
    }

    /**
     * inflate text button view
     **/
    private View inflateButtonAction(int id, int titleID, int drawable_id, int textColorResId) {
        long start_time = System.currentTimeMillis();

        // Inflated without attaching, like inflateAction; the id tag below goes on the inner
        // Button, not on the returned root.
        View view = mInflater.inflate(R.layout.ui_toolbar_right_button_item, mToolView, false);
        Button button = (Button) view.findViewById(R.id.toolbar_item);
        button.setText(titleID);
        button.setTag(id);

        // 0 or a negative value keeps the background from the layout; the text color check below
        // works the same way.
        if (drawable_id > 0) {
            button.setBackgroundResource(drawable_id);
        }
        if (textColorResId > 0) {
            // textColorResId is a color resource id, which getResources().getColor resolves to a
            // color value.
            button.setTextColor(getResources().getColor(textColorResId));
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/inflateButtonAction --> execution time : (" + function_time + "ms)");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        long start_time = System.currentTimeMillis();

        // The statistic is recorded before the listener runs, and it is recorded even when no
        // listener was set.
        StatisticHelper.viewOnClick(v);

        if (listener != null) {
            // The listener receives the view that was clicked: the home or back button, or the
            // root of an action view. getTag() holds the id for home, back, and views added
            // through addToolbar(int, View) or addToolbarByLayout.
            listener.onToolbarClick(v);
        }

        //紀錄時間
        long function_time = System.currentTimeMillis() - start_time;
        if (function_time > 500) {
            System.out.println("com/vellalor/ui/toolBar/DSLToolbar/onClick --> execution time : (" + function_time + "ms)");
        }
    }
}
