/*
 * Shows a draggable 50dp floating button in an application window with the current environment
 * label, and reports single taps. The constructor calls createFloatViews, which inflates the
 * content, measures the screen, builds centered layout params and attaches the view to the
 * WindowManager. In onTouch, ACTION_DOWN stores the finger's offset inside the view, ACTION_MOVE
 * recomputes the window position from raw screen coordinates, and ACTION_UP also slides the view
 * to a side edge. Each event then goes to a GestureDetector, whose single-tap callback calls
 * OnFloatClickListener. The stored screen width and height are swapped on orientation changes, so
 * the drag math keeps matching the screen.
 */
package com.vellalor.env.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellalor.env.GestureListener;
import com.vellalor.env.R;
import com.vellalor.env.util.StoreSwitchEnvUtil;
import com.vellalor.util.NotchUtil;
import com.vellalor.util.PixUtils;

public class FloatView extends FrameLayout implements View.OnTouchListener {

    /**
     * Built in createFloatViews, which the constructor calls, so it exists before onTouch can use
     * it.
     */
    private GestureDetector gestureDetector;

    private int statusBarHeight = 0;
    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;
    private AlertDialog alertDialog;
    /**
     * Start at 87 but are replaced by 50dp in pixels in createFloatViews; updatePosition uses
     * their halves to center the view on the finger.
     */
    private int viewWidth = 87;
    private int viewHeight = 87;
    private Context context;

    /**
     * 屏幕高度
     */
    private int height;
    /**
     * 屏幕宽度
     */
    private int width;

    /**
     * Finger position inside the view, captured on ACTION_DOWN and subtracted during drags so the
     * view keeps its grip point instead of jumping.
     */
    private float x;
    private float y;

    /**
     * Latest finger position on the screen, updated on every touch event before the action is
     * examined.
     */
    private float rawX;
    private float rawY;

    private OnFloatClickListener mFloatClickListener;

    public FloatView(Context context, OnFloatClickListener floatClickListener) {
        super(context);
        this.context = context;
        mFloatClickListener = floatClickListener;
        createFloatViews();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

            long start = System.currentTimeMillis();

            // 触摸点相对于屏幕的坐标
            rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            // Moves to the release point first, so the edge snap starts from where the finger
            // lifted.
            case MotionEvent.ACTION_UP:
                updatePosition();
                autoMove();
                break;
            default:
                break;
        }
        // 交给手势识别处理点击
        boolean consume = gestureDetector.onTouchEvent(event);

        long time = System.currentTimeMillis() - start;
		if(time > 500) {
			System.out.println("com/vellalor/env/ui/widget/FloatView/onTouch --> execution time : ("+time+"ms)");
		}
		return consume;

    }



    public void createFloatViews() {

            long start = System.currentTimeMillis();

            LayoutInflater inflater = LayoutInflater.from(context);

        View inflate = inflater.inflate(R.layout.debugtool_floating_view, null);
        // Clears any earlier child, so calling this again replaces the content instead of stacking
        // a second copy.
        removeAllViews();
        TextView tvBuildType = inflate.findViewById(R.id.tvBuildType);
        tvBuildType.setText(StoreSwitchEnvUtil.wrapCurrentEnv());
        addView(inflate);

        // 控件宽高
        viewWidth = PixUtils.dp2px(50);
        viewHeight = PixUtils.dp2px(50);
        // 获取状态栏高度
        statusBarHeight = PixUtils.getStatusBarHeight(getContext());
        // 获取WindowManager
        windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // 获取屏幕宽高
        width = displayMetrics.widthPixels;
        // The context is cast to Activity, so the view must be built with an Activity context or
        // this cast throws.
        if (NotchUtil.hasNotchScreen((Activity) context)) {
            height = displayMetrics.heightPixels + statusBarHeight;
        } else {
            height = displayMetrics.heightPixels;
        }

        layoutParams = new WindowManager.LayoutParams();
        // 设置显示类型为应用窗口
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置不能获取焦点和能够触摸除自身区域之外，若不用FLAG_NOT_FOCUSABLE则软键盘不跟随而导致偏移
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 设置坐标位置
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        // With CENTER gravity, x and y are offsets from the screen center, which is why
        // updatePosition subtracts half the screen size.
        layoutParams.gravity = Gravity.CENTER;
        // The initial x is the first value from PixUtils.getScreenSize; y of 0 keeps the view at
        // vertical center.
        layoutParams.x = PixUtils.getScreenSize(getContext())[0];
        layoutParams.y = 0;
        // 重要，手势识别
        GestureListener listener = new GestureListener();
        listener.setSingleClickListener(()-> {

                long start1 = System.currentTimeMillis();

                if (mFloatClickListener != null) {
                    mFloatClickListener.onClick();
                }

                long time1 = System.currentTimeMillis() - start1;
        		if(time1 > 500) {
        			System.out.println("com/vellalor/env/ui/widget/FloatView/lambda$createFloatViews$0 --> execution time : ("+time1+"ms)");
        		}

        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setOnTouchListener(this);
        // Adds the window only when the view has no parent yet, so a repeated call does not attach
        // it twice.
        if (getParent() == null) {
            windowManager.addView(this, layoutParams);
        }

        long time = System.currentTimeMillis() - start;
		if(time > 500) {
			System.out.println("com/vellalor/env/ui/widget/FloatView/createFloatViews --> execution time : ("+time+"ms)");
		}

    }

    /**
     * 移除
     */
    public void removeFloatView() {

            long start = System.currentTimeMillis();

            // The view must currently be attached to this WindowManager; removal happens
            // synchronously.
            windowManager.removeViewImmediate(this);

            long time = System.currentTimeMillis() - start;
    		if(time > 500) {
    			System.out.println("com/vellalor/env/ui/widget/FloatView/removeFloatView --> execution time : ("+time+"ms)");
    		}

    }

    /**
     * 横屏竖屏切换，关键，需要修改width和height
     *
     * @param newConfig config
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

            long start = System.currentTimeMillis();

            // Swaps width and height without a temporary, and only when they disagree with the new
            // orientation. Example: 1080 by 2340 going landscape gives width 3420, then height
            // 1080, then width 2340.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (height > width) {
                width = width + height;
                height = width - height;
                width = width - height;
            }
        } else {
            if (width > height) {
                width = width + height;
                height = width - height;
                width = width - height;
            }
        }
        super.onConfigurationChanged(newConfig);

        long time = System.currentTimeMillis() - start;
		if(time > 500) {
			System.out.println("com/vellalor/env/ui/widget/FloatView/onConfigurationChanged --> execution time : ("+time+"ms)");
		}

    }

    /**
     * 更新控件坐标
     */
    private void updatePosition() {
            long start = System.currentTimeMillis();

            // 两个布局，下面的xy保持不变，计算出上面的偏移量
            layoutParams.x = ((int) rawX - width / 2) - (int) x + viewWidth / 2;
        // 注意上面测量得到的Y和状态栏隐藏后的Y相差一个状态栏高度，两个都要设
        layoutParams.y = ((int) rawY - height / 2) - (int) y + viewHeight / 2
                - statusBarHeight / 2;
        // Applies the new x and y to the live window.
        windowManager.updateViewLayout(this, layoutParams);

        long time = System.currentTimeMillis() - start;
		if(time > 500) {
			System.out.println("com/vellalor/env/ui/widget/FloatView/updatePosition --> execution time : ("+time+"ms)");
		}

    }

    /**
     * 自动移动到左右边缘
     */
    private void autoMove() {
            long start = System.currentTimeMillis();

            // Steps 5 px at a time, updating the layout each step; x of 0 counts as the left side.
            // With width 1080, x = -100 moves left until it reaches -535.
            while (layoutParams.x <= 0 && layoutParams.x > -width / 2 + 5) {
            layoutParams.x -= 5;
            // 实时更新位置，最后窗口会停在最左面或者最右面
            windowManager.updateViewLayout(this, layoutParams);
        }
        // Positive x moves right the same way, so x = 100 ends at 535 when width is 1080.
        while (layoutParams.x > 0
                && layoutParams.x < width / 2 - 5) {
            layoutParams.x += 5;
            windowManager.updateViewLayout(this, layoutParams);
        }

        long time = System.currentTimeMillis() - start;
		if(time > 500) {
			System.out.println("com/vellalor/env/ui/widget/FloatView/autoMove --> execution time : ("+time+"ms)");
		}

    }

    public void hide() {

            long start = System.currentTimeMillis();

            // Detaches from a ViewGroup parent, or through the WindowManager when the parent is
            // some other non-null object; with no parent it does nothing.
            if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        } else if (getParent() != null) {
            windowManager.removeView(this);
        }

        long time = System.currentTimeMillis() - start;
		if(time > 500) {
			System.out.println("com/vellalor/env/ui/widget/FloatView/hide --> execution time : ("+time+"ms)");
		}

    }

    // 悬浮窗点击回调
    public interface OnFloatClickListener {
        /**
         * Called on a single tap recognized by the GestureDetector; when the listener is null, the
         * tap is ignored.
         */
        void onClick();
    }
}
