/*
 * A button-style text view that sets a fixed background drawable on creation. It drops to half
 * opacity when made non-clickable and returns to full opacity when made clickable again.
 */
package com.vellalor.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *
 * 不可点击时半透明显示的按钮样式文本
 */

public class ButtonTextView extends AppCompatTextView {

  public ButtonTextView(Context context) {
    this(context, null);
  }

  public ButtonTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Set after the super constructor, so it overrides any background given in XML or a style.
    setBackgroundResource(R.drawable.ui_shape_login);

  }

  @Override public void setClickable(boolean clickable) {
    long current = System.currentTimeMillis();

    super.setClickable(clickable);

    // Only calls to this method change the alpha.
    if (!clickable){
      setAlpha(0.5f);
    }else {
      setAlpha(1);
    }

    long ms = System.currentTimeMillis() - current;
    if (ms > 500L) {
      System.out.println("com/vellalor/ui/ButtonTextView/setClickable --> execution time : (" + ms + "ms)");
    }

  }

}
