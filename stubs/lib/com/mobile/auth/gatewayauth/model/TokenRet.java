// Stand-in for the one-click phone login SDK's answer (com.mobile.auth.gatewayauth, not served;
// see PhoneNumberAuthHelper): the JSON the token callbacks hand over.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
