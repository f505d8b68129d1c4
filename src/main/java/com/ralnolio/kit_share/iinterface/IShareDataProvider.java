package com.ralnolio.kit_share.iinterface;

import android.graphics.Bitmap;

/**
 * <p>
 * 分享图片数据的提供者
 */

public interface IShareDataProvider {
    /**
     * 图片的分享数据的提供者,推荐在转成 字节数组后,bitmap进行回收操作
     *
     * bitmap.recycle();
     *
     * @return 用于分享的图片
     */
    Bitmap getImageData();
}
