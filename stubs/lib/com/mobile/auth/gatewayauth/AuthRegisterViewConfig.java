// Stand-in for the one-click phone login SDK's custom view entry (com.mobile.auth.gatewayauth,
// not served; see PhoneNumberAuthHelper): a view the app adds to the authorization page, which is
// not drawn here.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
