/*
 * Builds the look of the one-tap login page and hands it to a PhoneNumberAuthHelper. A logo-text
 * image is first registered as an extra custom view. One AuthUIConfig then sets the privacy links,
 * navigation bar, logo, phone number, login button and switch-account text. OneKeyLogin calls
 * setCustomUiConfig just before each token request, so the settings apply to the page that request
 * opens.
 */
package com.vellalor.login.autologin;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellalor.core.base.BaseApplication;
import com.vellalor.login.R;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.util.PixUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class UIConfig {

    /**
     * Both the resources and the privacy URLs come from the application object, so only the custom
     * view depends on the passed context.
     */
    public void setCustomUiConfig(Context context,PhoneNumberAuthHelper authHelper) {
        // Only API level 26 takes the orientation of the activity behind; every other level locks
        // to sensor portrait.
        int screenOrientation = Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Clearing registered views first keeps a single "custom" view when a later login attempt
        // configures the page again.
        authHelper.removeAuthRegisterViewConfig();
        //自定义控件
        authHelper.addAuthRegistViewConfig("custom", new AuthRegisterViewConfig.Builder()
                .setView(getDynamicView(context))
                .build());

        // The two privacy links share the web base URL and differ only by type, 6 for the protocol
        // and 7 for privacy, both with hideHeader=true. The vertical offsets stack the page as
        // follows: logo from 95 to 159 (95 + 64), number field at 231, slogan at 272, login button
        // from 330 to 375 (330 + 45), and switch-account text at 392, which leaves a gap of 17
        // below the button.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //App隐私条款
                .setAppPrivacyOne(BaseApplication.getApplication().getResources().getString(R.string.login_protocol), UrlUtils.getWebReferUrl()+"?type=6&hideHeader=true")
                .setAppPrivacyTwo(BaseApplication.getApplication().getResources().getString(R.string.login_privacy), UrlUtils.getWebReferUrl()+"?type=7&hideHeader=true")
                .setAppPrivacyColor(Color.parseColor("#9A9FA8"), Color.parseColor("#01BB6E"))
                .setPrivacyTextSize(11)
                .setPrivacyBefore("登录注册即代表你同意")
                .setPrivacyState(false)
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setNavText("")
                .setNavReturnImgPath("ui_common_close")
                .setNavReturnScaleType(ImageView.ScaleType.CENTER)
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.parseColor("#4C4C4C"))
                .setLogoImgPath("ui_logo")
                .setLogoOffsetY(95)
                .setLogoHeight(64)
                .setLogoWidth(64)
                .setLogoHidden(false)
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
                .setSloganOffsetY(272)
                .setSloganTextSize(14)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(BaseApplication.getApplication().getResources().getColor(R.color.ui_color_white))
                .setLogBtnHeight(45)
                .setLogBtnWidth(293)
                .setLogBtnBackgroundPath("ui_shape_login")
                .setLogBtnOffsetY(330)
                .setSwitchAccText("其他手机号码登录")
                .setSwitchOffsetY(392)
                .setSwitchAccTextSize(14)
                .setSwitchAccTextColor(Color.parseColor("#01BB6E"))
                .setSloganTextColor(Color.parseColor("#999999"))
                .setNumberColor(Color.parseColor("#222222"))
                .setNumberSize(30)
                .setNumFieldOffsetY(231)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * dynamic custom widget
     *
     * @param root context used to create the view
     * @return logo text view placed below the logo
     */
    private ImageView getDynamicView(Context root) {
        // Built from the given context on every call, so each configuration registers a fresh
        // view.
        ImageView dynamicView = new ImageView(root);
        dynamicView.setImageResource(R.drawable.logo_text);

        RelativeLayout.LayoutParams dynamic = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns horizontal centring on.
        dynamic.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // The 175 dp top margin places the image below the logo, which ends at 159 on the
        // builder's offsets, and above the number field at 231.
        dynamic.setMargins(0, PixUtils.dp2px(175), 0, 0);
        // Without these params the view would not be centred or shifted down inside the page's
        // RelativeLayout.
        dynamicView.setLayoutParams(dynamic);

        return dynamicView;
    }

}
