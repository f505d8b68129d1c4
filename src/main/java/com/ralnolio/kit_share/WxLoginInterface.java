/*
 * Login callback: receives forwarded WeChat responses, or a failure when WeChat is unavailable.
 */
package com.ralnolio.kit_share;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * wx login response interface
 */

public interface WxLoginInterface {

    void loginResponse(BaseResp response);

    void loginFalse();
}
