/*
 * Numeric result codes for success, failure and cancel, plus the string keys under which a state
 * code and message are stored.
 */
package com.ralnolio.kit_share.util;

public class Constant {
    /**
     * 结果返回码
     */
    public static final int RESULT_SUCCESS = 200;//成功
    public static final int RESULT_FAILED = 201;//失败
    public static final int RESULT_CANCEL = 202;//取消

    /**KEY*/
//    结果状态码
    public static final String KEY_RESULT_STATE_CODE = "STATE_CODE";

//    结果返回信息
    public static final String KEY_RESULT_STATE_MSG = "STATE_MSG";
}
