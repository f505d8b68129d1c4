/*
 * A centred loading indicator that inflates its own child views and plays one of two animated GIFs
 * through Glide. Each constructor runs initView, so the background, text and image fields are
 * ready before showLoading or setMarginTop is called. showLoading picks the transparent or opaque
 * look, and setMarginTop shifts the view inside its parent. Methods print a timing line when they
 * take over 500 ms.
 */
package com.vellalor.ui.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellalor.ui.R;

public class XXInnerLoadingLayout extends RelativeLayout{

    private View bgView;
    private ImageView imageView;
    private TextView loading_txt;

    public XXInnerLoadingLayout(Context context) {
        super(context);
        initView();
    }

    public XXInnerLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XXInnerLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Attaches the inflated layout directly under this view, so the findViewById calls below
        // search those children.
        inflate(getContext(), R.layout.ui_inner_loading, this);
        bgView = findViewById(R.id.loading_bg);
        loading_txt = findViewById(R.id.loading_txt);
        imageView = findViewById(R.id.progress);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/XXInnerLoadingLayout/initView --> execution time : (" + endTime + "ms)");}
    }

    @Override
    public void setVisibility(int visibility) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setVisibility(visibility);long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/XXInnerLoadingLayout/setVisibility --> execution time : (" + endTime + "ms)");}
    }

    public void showLoading(boolean  isTransParent){
        long currentTimeMillis = System.currentTimeMillis();
        setVisibility(VISIBLE);
        // Transparent mode clears the background view's drawable (resource 0 means none) and greys
        // the text. The opaque branch only loads the other GIF and restores neither background nor
        // text colour, so changes from an earlier transparent call remain.
        if(isTransParent){
            bgView.setBackgroundResource(0);
            loading_txt.setTextColor(getResources().getColor(R.color.ui__color_BBBBBB));
            Glide.with(this.getContext()).asGif().load(R.drawable.ui_loading_gif_1).into(imageView);
        }else{
            Glide.with(this.getContext()).asGif().load(R.drawable.ui_loading_gif_2).into(imageView);
        }long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/XXInnerLoadingLayout/showLoading --> execution time : (" + endTime + "ms)");}
    }


    public void setMarginTop(int marginTop) {
        long currentTimeMillis = System.currentTimeMillis();
        // Zero is treated as no change and returns early, so this method cannot reset an earlier
        // margin back to 0.
        if (marginTop == 0) {long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/XXInnerLoadingLayout/setMarginTop --> execution time : (" + endTime + "ms)");}return;}
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // LayoutParams here resolves to RelativeLayout.LayoutParams; other parent types, or null
        // params before the view is attached, fall through and leave the margin unchanged.
        if (layoutParams instanceof LayoutParams) {
            ((LayoutParams) layoutParams).topMargin = marginTop;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = marginTop;
        }
        long endTime = System.currentTimeMillis() - currentTimeMillis;if (endTime > 500) {System.out.println("com/vellalor/ui/stateview/XXInnerLoadingLayout/setMarginTop --> execution time : (" + endTime + "ms)");}
    }

}
