/*
 * Success and failure callbacks that VerifyFun calls after a face check.
 */
package com.ralnolio.interface_profile;

public interface IVerifyCallback {

    /**
     * 通过人脸核身
     */
    void verifySuccess();

    /**
     * 没有通过人脸核验
     */
    void verifyFail();
}
