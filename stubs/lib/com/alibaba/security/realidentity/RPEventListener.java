// Stand-in for the real-person verification SDK's RPEventListener (not served, see RPVerify):
// the end of a check, with its result, code and message.
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult result, String code, String message);
}
