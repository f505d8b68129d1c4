/*
 * Contract each platform handler implements: setup through init, one method per share kind plus
 * login, forwarding of activity results, and release for teardown. ThirdManager calls these after
 * picking a handler by platform type.
 */
package com.ralnolio.kit_share.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.kit_share.ShareBuilder;

/**
 * 功能介绍
 * 第三方分享处理者接口
 */

public interface IHandler {

    void init(Context context);

    void shareWeb(FragmentActivity activity, ShareBuilder builder);

    void shareImage(FragmentActivity activity, ShareBuilder builder);

    void shareWxMiniProgram(FragmentActivity activity, ShareBuilder builder);

    void shareFile(FragmentActivity activity, ShareBuilder builder);

    /** 授权登录 获取用户信息 */
    void loginAuth(FragmentActivity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);


    void release(Context context);
}
