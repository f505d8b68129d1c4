/*
 * Resolves the OcrService provider from ARouter at PATH_OCR_SERVICE.
 */
package com.ralnolio.interface_ocr

import com.alibaba.android.arouter.launcher.ARouter

object OcrRouter {

    /**
     * OcrService路由地址
     */
    const val PATH_OCR_SERVICE = "/ocr/OcrService"

    /**
     * 获取OcrService
     */
    fun getLoginService(): OcrService {
        // Fetched again on every call; a null or wrongly typed result makes the cast throw.
        return ARouter.getInstance().build(PATH_OCR_SERVICE).navigation() as OcrService
    }

}
