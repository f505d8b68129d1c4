/*
 * Opens PictureSelector's gallery so the user can pick images, with Glide loading the thumbnails,
 * a camera button, compression on and cropping off. The chosen files come back to the activity's
 * onActivityResult under request code 188.
 */
package com.vellalor.core.base.img;

import android.app.Activity;

import com.vellalor.core.base.function.glide.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class ImagePicker {


    /**
     * 从相册选取图片
     *
     * @param activity
     * @param count    最多选择的图片数量
     */
    public static void picImage(Activity activity, int count) {
        // forResult only builds and launches the picker screen, so the time measured covers setup,
        // not the user's choice; over 500 ms is printed to standard output.
        Long start = System.currentTimeMillis();
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())     //图片加载引擎
                .compressQuality(60)
                .isCompress(true)
                .selectionMode(2)   //多选 or 单选
                .maxSelectNum(count)                        //最大图片选择数量
                .minSelectNum(1)                            //最小选择数量
                .isPreviewImage(true)                      //是否可预览图片
                .isCamera(true)                            //是否显示拍照按钮
                .isEnableCrop(false)                        //是否裁剪
                .minimumCompressSize(1000)                    //将小于指定kb的图片不压缩
                .forResult(188);  //结果回调onActivityResult code

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println("com/vellalor/core/base/img/ImagePicker/picImage --> execution time : (" + end + "ms)");
        }
    }


}
