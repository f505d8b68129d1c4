// Stand-in for the one-click phone login SDK's page settings (com.mobile.auth.gatewayauth, not
// served; see PhoneNumberAuthHelper): the values the app sets for the authorization page, kept by
// name (a setter with two values keeps both).
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String name, Object... v) {
            values.put(name, v.length == 1 ? v[0] : Arrays.asList(v));
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", name, url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", name, url);
        }

        public Builder setAppPrivacyColor(int base, int link) {
            return put("appPrivacyColor", base, link);
        }

        public Builder setPrivacyTextSize(int v) {
            return put("privacyTextSize", v);
        }

        public Builder setPrivacyBefore(String v) {
            return put("privacyBefore", v);
        }

        public Builder setPrivacyState(boolean v) {
            return put("privacyState", v);
        }

        public Builder setStatusBarColor(int v) {
            return put("statusBarColor", v);
        }

        public Builder setLightColor(boolean v) {
            return put("lightColor", v);
        }

        public Builder setAuthPageActIn(String in, String out) {
            return put("authPageActIn", in, out);
        }

        public Builder setAuthPageActOut(String in, String out) {
            return put("authPageActOut", in, out);
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return put("vendorPrivacyPrefix", v);
        }

        public Builder setVendorPrivacySuffix(String v) {
            return put("vendorPrivacySuffix", v);
        }

        public Builder setNavText(String v) {
            return put("navText", v);
        }

        public Builder setNavReturnImgPath(String v) {
            return put("navReturnImgPath", v);
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType v) {
            return put("navReturnScaleType", v);
        }

        public Builder setNavColor(int v) {
            return put("navColor", v);
        }

        public Builder setNavTextColor(int v) {
            return put("navTextColor", v);
        }

        public Builder setLogoImgPath(String v) {
            return put("logoImgPath", v);
        }

        public Builder setLogoOffsetY(int v) {
            return put("logoOffsetY", v);
        }

        public Builder setLogoHeight(int v) {
            return put("logoHeight", v);
        }

        public Builder setLogoWidth(int v) {
            return put("logoWidth", v);
        }

        public Builder setLogoHidden(boolean v) {
            return put("logoHidden", v);
        }

        public Builder setLogoScaleType(ImageView.ScaleType v) {
            return put("logoScaleType", v);
        }

        public Builder setSloganOffsetY(int v) {
            return put("sloganOffsetY", v);
        }

        public Builder setSloganTextSize(int v) {
            return put("sloganTextSize", v);
        }

        public Builder setSloganTextColor(int v) {
            return put("sloganTextColor", v);
        }

        public Builder setLogBtnText(String v) {
            return put("logBtnText", v);
        }

        public Builder setLogBtnTextColor(int v) {
            return put("logBtnTextColor", v);
        }

        public Builder setLogBtnHeight(int v) {
            return put("logBtnHeight", v);
        }

        public Builder setLogBtnWidth(int v) {
            return put("logBtnWidth", v);
        }

        public Builder setLogBtnBackgroundPath(String v) {
            return put("logBtnBackgroundPath", v);
        }

        public Builder setLogBtnOffsetY(int v) {
            return put("logBtnOffsetY", v);
        }

        public Builder setSwitchAccText(String v) {
            return put("switchAccText", v);
        }

        public Builder setSwitchOffsetY(int v) {
            return put("switchOffsetY", v);
        }

        public Builder setSwitchAccTextSize(int v) {
            return put("switchAccTextSize", v);
        }

        public Builder setSwitchAccTextColor(int v) {
            return put("switchAccTextColor", v);
        }

        public Builder setNumberColor(int v) {
            return put("numberColor", v);
        }

        public Builder setNumberSize(int v) {
            return put("numberSize", v);
        }

        public Builder setNumFieldOffsetY(int v) {
            return put("numFieldOffsetY", v);
        }

        public Builder setScreenOrientation(int v) {
            return put("screenOrientation", v);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
