/*
 * Outcome callbacks for submitted face-check data: passed, failed, or still under review.
 */
package com.ralnolio.interface_ocr;

public interface IOcrCallback {
    /**
     * 人脸核身提交数据成功
     */
    void onPass();

    /**
     * 人脸核身提交数据失败
     */
    void onFail();

    /**
     * 人脸核身提交数据审核中
     */
    void onAuditNot();
}
