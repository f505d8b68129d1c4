// Stand-in for the one-click phone login SDK's token callback (com.mobile.auth.gatewayauth, not
// served; see PhoneNumberAuthHelper). Each answer is a TokenRet in JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
