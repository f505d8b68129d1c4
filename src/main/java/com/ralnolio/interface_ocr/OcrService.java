/*
 * ARouter provider contract that starts a face check for a given name and reports the result
 * through IOcrCallback.
 */
package com.ralnolio.interface_ocr;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OcrService extends IProvider {

    void toFace(Context context, String name, IOcrCallback iOcrCallback);
}
