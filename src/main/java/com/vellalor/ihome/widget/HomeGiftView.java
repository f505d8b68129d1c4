/*
 * Inflates the home_multi_gift_view layout into this LinearLayout from each constructor and keeps
 * the returned root. The setup time is printed to standard output only when it exceeds 500 ms.
 */
package com.vellalor.ihome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vellalor.ihome.R;

public class HomeGiftView extends LinearLayout {
    private View view;

    public HomeGiftView(Context context) {
        super(context);
        initView();
    }

    public HomeGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        long start_time = System.currentTimeMillis();
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // the root, so view is this object.
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_multi_gift_view, this);
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeGiftView/initView --> execution time : (" + time + "ms)");
        }
    }
}
