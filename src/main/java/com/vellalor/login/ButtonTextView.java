/*
 * A login text view that sets the login shape background in its constructors and ties its opacity
 * to clickability: 20% when not clickable, full when clickable. The one- and two-argument
 * constructors pass null attributes and style 0 on to the three-argument one, where the background
 * is set.
 */
package com.vellalor.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @des 按钮背景
 */
public class ButtonTextView extends AppCompatTextView{

    public ButtonTextView(Context context) {
        this(context, null);
    }

    public ButtonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any background that the attributes or style applied
        // during construction.
        setBackgroundResource(R.drawable.ui_shape_login);
    }

    @Override
    public void setClickable(boolean clickable) {
        long T_timemillis = System.currentTimeMillis();
        //不可点击，透明度设置成0.2，可点击，恢复成1
        if (!clickable) {
            this.setAlpha(0.2f);
        }else {
            this.setAlpha(1.0f);
        }
        super.setClickable(clickable);
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/ButtonTextView/setClickable --> " + "execution time : (" + timemillis + "ms)");
        }
    }
}
