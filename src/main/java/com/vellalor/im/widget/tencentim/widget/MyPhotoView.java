/*
 * A PhotoView subclass that loads an image from a URL by handing itself to GlideEngine as the
 * target; its three constructors only forward to PhotoView.
 */
package com.vellalor.im.widget.tencentim.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vellalor.core.base.function.glide.GlideEngine;
import com.luck.picture.lib.photoview.PhotoView;

/*
 * @packageName com.vellalor.im.widget.tencentim.widget
 * @description 可直接加载图片的PhotoView
 */

public class MyPhotoView extends PhotoView{
    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片地址，加载图片
     * @param context
     * @param imgUrl
     */
    public void setImageUrl(Context context,String imgUrl){
        long currentTimeMillisstart = System.currentTimeMillis();
        // The image at imgUrl is loaded into this view, and the given context is passed through to
        // the engine.
        GlideEngine.createGlideEngine().loadImage(context, imgUrl, this);
        // The elapsed time of the load call is printed only when it exceeds 500 ms.
        long currentTimeMillisend = System.currentTimeMillis(); if (currentTimeMillisend - currentTimeMillisstart > 500L) { System.out.println("com/vellalor/im/widget/tencentim/widget/MyPhotoView/setImageUrl --> execution time : (" + (currentTimeMillisend - currentTimeMillisstart) + "ms)"); }
    }

}
